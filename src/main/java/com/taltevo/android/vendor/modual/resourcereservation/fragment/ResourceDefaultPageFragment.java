/*
 * Shows a paged, pull-to-refresh list of rentable sites and lets the user narrow it by community
 * and by a booking time range, each chosen in a drop-down popup. Launch arguments fix the resource
 * type, community-filter flag and pay mode. onViewCreated builds the views, then creates the
 * adapter and a request handler that loads the communities and the first page, and only then wires
 * the listeners. Every query goes through mHandler.findRentalSites with the committed filter
 * fields and pageAnchor. Results come back through onRequestComplete, which refills the
 * rentalSiteDTOs list the adapter shows. The time popup edits the mTemp* fields, and these are
 * copied into the committed fields only on submit.
 */
package com.taltevo.android.vendor.modual.resourcereservation.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.contacts.widget.view.SectionSelectView;
import com.taltevo.android.entity.EntityHelper;
import com.taltevo.android.manager.ToastManager;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.utils.WidgetUtils;
import com.taltevo.android.tools.Utils;
import com.taltevo.android.vendor.main.view.UiSceneView;
import com.taltevo.android.vendor.modual.resourcereservation.AddressSectionList;
import com.taltevo.android.vendor.modual.resourcereservation.ResourceReserveHandler;
import com.taltevo.android.vendor.modual.resourcereservation.activity.ReservationRecordActivity;
import com.taltevo.android.vendor.modual.resourcereservation.activity.ResourceDetailActivity;
import com.taltevo.android.vendor.modual.resourcereservation.adapter.ResourceDefaultPageAdapter;
import com.taltevo.android.vendor.modual.resourcereservation.view.DateTimePickerUtil;
import com.android.volley.Request;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.address.CommunityDTO;
import com.taltevo.rest.common.RentalActionData;
import com.taltevo.rest.namespace.ListCommunityByNamespaceCommandResponse;
import com.taltevo.rest.namespace.ListCommunityByNamespaceRestResponse;
import com.taltevo.rest.rentalv2.FindRentalSitesCommand;
import com.taltevo.rest.rentalv2.FindRentalSitesCommandResponse;
import com.taltevo.rest.rentalv2.FindRentalSitesRestResponse;
import com.taltevo.rest.rentalv2.NormalFlag;
import com.taltevo.rest.rentalv2.RentalSiteDTO;
import com.taltevo.rest.rentalv2.RentalType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

public class ResourceDefaultPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UiSceneView.OnUiSceneRetryListener {

    private final static String TAG = ResourceDefaultPageFragment.class.getSimpleName();

    private View mAddressFilterContainer;
    private View mTimeFilterContainer;
    private UiSceneView mUiSceneView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ResourceDefaultPageAdapter mAdapter;
    /**
     * Next-page anchor taken from the last site response. Null means the next request asks for the
     * first page, and onRequestComplete clears the list when a request was sent with a null
     * anchor.
     */
    private Long pageAnchor = null;
    /**
     * The same list instance is handed to the adapter in initData, so adding or clearing here
     * changes what the adapter shows once it is notified. Item clicks also index into it by
     * position.
     */
    private final List<RentalSiteDTO> rentalSiteDTOs = new ArrayList<>();
    private ResourceReserveHandler mHandler;
    private SectionSelectView<CommunityDTO> mAddressSectionSelectView;
    /**
     * Communities offered in the address popup. Index 0 is a local entry with only the "all" name
     * set, and server results are appended after it.
     */
    private List<CommunityDTO> mCommunityDTOs = new ArrayList<>();
    private TextView mAddressTriangleTv;
    private TextView mTimeTriangleTv;
    private static final String KEY_RENTAL_ACTION_DATA = "key_rental_action_data";
    private TextView mAddressTv;
    private TextView mTimeTv;
    private View mDivider;
    private PopupWindow mAddressFilterPopupWindow;
    private PopupWindow mTimeFilterPopupWindow;
    /**
     * Built on the first opening of the address popup and reused on every later opening.
     */
    private SectionSelectView mSectionSelectView;
    /**
     * Community id sent with every site query. It is null when the filter flag is not NEED, until
     * the user picks a community in the address popup.
     */
    private Long mCurrentCommunityId;
    /**
     * Pending start/end times and half-day periods, edited while the time popup is open. -1 means
     * unset, and the "> 0" tests in validation rely on that. They reach the committed fields below
     * only when the user submits.
     */
    private long mTempStartTime = -1;
    private long mTempEndTime = -1;
    private byte mTempStartHalfDayPeriod = -1;
    private byte mTempEndHalfDayPeriod = -1;
    /**
     * Committed time filter sent with every query. -1 leaves a bound unset, as happens when "all"
     * is submitted.
     */
    private long mStartTime = -1;
    private long mEndTime = -1;
    private byte mStartHalfDayPeriod = -1;
    private byte mEndHalfDayPeriod = -1;
    /**
     * Committed booking unit. It is null when "all" is selected, and the query then gets a null
     * code.
     */
    private RentalType mRentalType;
    private TextView mStartTv;
    private TextView mEndTv;
    private Long mResourceTypeId;
    /**
     * Byte code of a NormalFlag. parseArguments defaults it to NONEED when the action data carries
     * none.
     */
    private Byte mCommunityFilterFlag;
    private Byte mPayMode;
    /**
     * Last visible adapter position, refreshed on every scroll so the idle check can tell whether
     * the end of the list is on screen.
     */
    private int lastVisibleItem;
    /**
     * True while a next-page request is in flight. It blocks duplicate load-more requests and
     * keeps the full-screen loading scene from covering the rows already shown.
     */
    private boolean isLoadMore = false;

    /**
     * Stores the action data under KEY_RENTAL_ACTION_DATA so that parseArguments can read it back
     * in onCreate.
     */
    public static ResourceDefaultPageFragment newInstance(RentalActionData actionData) {
        ResourceDefaultPageFragment resourceDefaultPageFragment = new ResourceDefaultPageFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_RENTAL_ACTION_DATA, actionData);
        resourceDefaultPageFragment.setArguments(args);
        return resourceDefaultPageFragment;
    }

    /**
     * Opens the fragment in its own screen through FragmentLaunch, passing the title as
     * "displayName" together with the same action-data key.
     */
    public static void actionActivity(Context context, String title, RentalActionData actionData) {
        Bundle bundle = new Bundle();
        bundle.putString("displayName", title);
        bundle.putSerializable(KEY_RENTAL_ACTION_DATA, actionData);
        FragmentLaunch.launch(context, ResourceDefaultPageFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before any view exists, so initData already sees the filter flag and
        // the resource type.
        parseArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resource_default_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!Utils.isNullString(mActionBarTitle)) {
            setTitle(mActionBarTitle);
        }

        // The order matters. initView must run first because both later steps use its views, and
        // initData creates mAdapter, which initListener needs for the item-click and scroll
        // checks.
        initView();
        initData();
        initListener();
    }

    private void parseArguments() {
        // Expects arguments to be present, as both factory methods provide them. Without them
        // getArguments() returns null and this line throws.
        if (getArguments().getSerializable(KEY_RENTAL_ACTION_DATA) != null) {
            RentalActionData actionData = (RentalActionData) getArguments().getSerializable(KEY_RENTAL_ACTION_DATA);
            if (actionData != null) {
                this.mResourceTypeId = actionData.getResourceTypeId();
                this.mCommunityFilterFlag = actionData.getCommunityFilterFlag() != null ? actionData.getCommunityFilterFlag()
                        : NormalFlag.NONEED.getCode();
                this.mPayMode = actionData.getPayMode();
            }
        }
    }

    private void initView() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_root);
        View sceneView = findViewById(R.id.content_container);
        // The scene view wraps the content container and is layered into the root frame, switching
        // between the loading, empty, failed and content states driven by the handler callbacks.
        mUiSceneView = new UiSceneView(getContext(), sceneView);
        mUiSceneView.setFailedMsg(R.string.activity_shots_loading_failed);
        mUiSceneView.setEmptyMsg(R.string.resource_reservation_empty_hint);
        // A zero delay makes the empty or failed state appear as soon as it is set.
        mUiSceneView.setEmptyOrFailedShowDelayMillis(0);

        frameLayout.addView(mUiSceneView.getView());

        mAddressFilterContainer = findViewById(R.id.address_filter_container);
        mTimeFilterContainer = findViewById(R.id.time_filter_container);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mAddressTriangleTv = (TextView) findViewById(R.id.address_triangle_tv);

        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mTimeTriangleTv = (TextView) findViewById(R.id.time_triangle_tv);
        mDivider = findViewById(R.id.divider);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color_scheme);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initListener() {
        mAddressFilterContainer.setOnClickListener(mMildClickListener);
        mTimeFilterContainer.setOnClickListener(mMildClickListener);
        findViewById(R.id.reservation_record_btn).setOnClickListener(mMildClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(new ResourceDefaultPageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes rentalSiteDTOs directly because the adapter was built over
                // this same list. The chosen site is passed to the detail screen as JSON.
                RentalSiteDTO rentalSiteDTO = rentalSiteDTOs.get(position);
                ResourceDetailActivity.actionActivity(getContext(), GsonHelper.toJson(rentalSiteDTO));
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests the next page only when scrolling stops with the last adapter position
                // visible, no load-more pending and the adapter not told to stop loading more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == mAdapter.getItemCount()
                        && !isLoadMore && !mAdapter.isStopLoadingMore()) {
                    // Set before sending so that later idle events don't fire a second request.
                    // The DONE and QUIT states clear it.
                    isLoadMore = true;
                    // For example, with an item count of 21 and a last visible position of 20,
                    // stopping the scroll sends the committed filters with the stored pageAnchor,
                    // and the result is appended.
                    mHandler.findRentalSites(mCurrentCommunityId,
                            mResourceTypeId,
                            mRentalType == null ? null : mRentalType.getCode(),
                            mStartTime,
                            mEndTime,
                            mStartHalfDayPeriod,
                            mEndHalfDayPeriod,
                            pageAnchor);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here so that onScrollStateChanged can compare it with the item count
                // once scrolling stops.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        mUiSceneView.setOnRetryListener(this);
    }

    private void initData() {
        mAdapter = new ResourceDefaultPageAdapter(rentalSiteDTOs);
        mRecyclerView.setAdapter(mAdapter);

        CommunityDTO communityDTO = new CommunityDTO();
        communityDTO.setName(TaltevoApp.getContext().getString(R.string.all));
        mCommunityDTOs.add(communityDTO);

        // Routes each request's lifecycle back into the fragment. call and cancel hand requests to
        // the base fragment's executor, onComplete goes to onRequestComplete, and state changes
        // and errors drive the scene view and the refresh spinner. The progress and for-result
        // hooks do nothing.
        mHandler = new ResourceReserveHandler(getActivity()) {
            @Override
            public void onStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState state) {
                // Only site lookups change the scene, so the community list loads without any
                // visible state.
                if (restRequestBase.getId() == ResourceReserveHandler.REQUEST_FIND_RENTAL_SITES) {
                    switch (state) {
                        case RUNNING:
                            // The full loading scene appears only for loads started by the
                            // filters, the first load or a retry. Pull-to-refresh and load-more
                            // have their own indicators.
                            if (!isLoadMore && !mSwipeRefreshLayout.isRefreshing()) {
                                mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING);
                            }
                            break;

                        case DONE:
                            isLoadMore = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                            mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                            break;

                        case QUIT:
                            isLoadMore = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                            // The failed scene is shown only when the list is effectively empty
                            // (count of one or less). A failed next page leaves the current rows
                            // visible.
                            if (mAdapter.getItemCount() <= 1) {
                                mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_FAILED);
                            }
                            break;
                    }
                }
            }

            @Override
            public void call(Request request) {
                executeRequest(request);
            }

            @Override
            public void cancel(Request request) {
                executeCancel(request);
            }

            @Override
            public void progressShow() {

            }

            @Override
            public void progressHide() {

            }

            @Override
            public void onComplete(RestRequestBase request, RestResponseBase response) {
                onRequestComplete(request, response);
            }

            @Override
            public boolean onError(RestRequestBase request, int errorCode, String errorDescription) {
                // Returns true only when the failed scene was shown for an empty list. Any other
                // error is reported as not handled.
                boolean handled = false;
                switch (request.getId()) {
                    case ResourceReserveHandler.REQUEST_FIND_RENTAL_SITES:
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (mAdapter.getItemCount() <= 1) {
                            handled = true;
                            mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_FAILED);
                        }
                        break;
                }
                return handled;
            }

            @Override
            public void requestForResult(RequestHandler.OnRequestForResultListener listener, Intent intent, int requestId) {

            }
        };

        // The current community from EntityHelper is used only when the flag equals NEED.
        // Otherwise the community id stays null.
        if (mCommunityFilterFlag != null && mCommunityFilterFlag == NormalFlag.NEED.getCode()) {
            mCurrentCommunityId = EntityHelper.getCurrentCommunityId();
        } else {
            mCurrentCommunityId = null;
        }

        // Both requests go out together. The first site page is sent with a null anchor, -1 times
        // and a null rental type because no time filter is committed yet.
        mHandler.listCommunityByNamespace();
        mHandler.findRentalSites(mCurrentCommunityId, mResourceTypeId,
                mRentalType != null ? mRentalType.getCode() : null, mStartTime, mEndTime, mStartHalfDayPeriod, mEndHalfDayPeriod, pageAnchor);
    }

    private void onRequestComplete(RestRequestBase request, RestResponseBase response) {
        switch (request.getId()) {
            // list communities by namespace
            case ResourceReserveHandler.REQUEST_LIST_COMMUNITY_BY_NAMESPACE:
                ListCommunityByNamespaceCommandResponse resp = ((ListCommunityByNamespaceRestResponse) response).getResponse();
                if (resp != null) {
                    // Communities are only appended here, after the "all" entry. A null response
                    // leaves the list unchanged.
                    mCommunityDTOs.addAll(resp.getCommunities());
                }
                break;

            // find rental sites
            case ResourceReserveHandler.REQUEST_FIND_RENTAL_SITES:
                // A null anchor in the command that was sent marks a first-page request, so the
                // old rows are dropped before the new page is added. Later pages append instead.
                if (((FindRentalSitesCommand)request.getCommand()).getAnchor() == null) {
                    rentalSiteDTOs.clear();
                }
                FindRentalSitesCommandResponse findRentalSitesCommandResponse = ((FindRentalSitesRestResponse) response).getResponse();
                if (findRentalSitesCommandResponse != null) {
                    pageAnchor = findRentalSitesCommandResponse.getNextPageAnchor();
                    // A missing next anchor means this was the last page, which stops further
                    // load-more requests from the scroll listener.
                    mAdapter.setStopLoadingMore(pageAnchor == null);

                    if (CollectionUtils.isNotEmpty(findRentalSitesCommandResponse.getRentalSites())) {
                        rentalSiteDTOs.addAll(findRentalSitesCommandResponse.getRentalSites());
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // The empty scene is shown only when a first-page result leaves the list empty. An
                // empty later page keeps the existing rows.
                if (((FindRentalSitesCommand)request.getCommand()).getAnchor() == null && mAdapter.getItemCount() <= 1) {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPageFromRemote();
    }

    private void loadFirstPageFromRemote() {
        // Clearing the anchor makes onRequestComplete replace the list instead of appending to it.
        // All committed filters are kept as they are.
        pageAnchor = null;
        mHandler.findRentalSites(mCurrentCommunityId, mResourceTypeId,
                mRentalType != null ? mRentalType.getCode() : null, mStartTime, mEndTime, mStartHalfDayPeriod, mEndHalfDayPeriod, pageAnchor);
    }


    @Override
    public void onUiSceneRetry() {
        loadFirstPageFromRemote();
    }

    /**
     * One listener serves both filter headers and the booking-record button, dispatching on the
     * view id.
     */
    private MildClickListener mMildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            switch (v.getId()) {
                case R.id.address_filter_container:
                    showAddressFilter();
                    break;
                case R.id.time_filter_container:
                    showTimeFilter();
                    break;
                case R.id.reservation_record_btn:
                    // Opens reservation records with the pay mode and resource type taken from the
                    // launch arguments.
                    ReservationRecordActivity.actionActivity(getContext(), mPayMode, mResourceTypeId);
                    break;
                default:
                    break;
            }
        }
    };

    private void showAddressFilter() {
        // The popup and its section view are built on the first call only. Later calls reuse them
        // and only rebuild the list contents below.
        if (mSectionSelectView == null) {
            mSectionSelectView = new SectionSelectView<CommunityDTO>(getActivity());
            mSectionSelectView.setRefreshSectionListener(new SectionSelectView.RefreshSectionListener<CommunityDTO>() {
                @Override
                public void refresh(CommunityDTO oldDT, CommunityDTO newDT) {
                    mAddressFilterPopupWindow.dismiss();
                    mCurrentCommunityId = oldDT.getId();
                    mAddressTv.setText(oldDT.getName());
                    pageAnchor = null;
                    mHandler.findRentalSites(mCurrentCommunityId, mResourceTypeId,
                            mRentalType != null ? mRentalType.getCode() : null, mStartTime, mEndTime, mStartHalfDayPeriod, mEndHalfDayPeriod, pageAnchor);
                }
            });

            FrameLayout root = new FrameLayout(getContext());
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            root.addView(mSectionSelectView.getRecyclerView());

            int[] pos = new int[2];
            mDivider.getLocationOnScreen(pos);

            // The popup fills the screen below the divider. For example, a display height of 1920
            // with the divider top at 300 and divider height 2 gives 1920 − 300 − 2 = 1618 pixels.
            // This is measured once, at the first opening.
            int popupHeight = WidgetUtils.displayHeight(getContext()) - pos[1] - mDivider.getHeight();
            mSectionSelectView.setHeight(popupHeight);
            mSectionSelectView.setIsWrapContent(true);

            mAddressFilterPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
            mAddressFilterPopupWindow.setTouchable(true);
            mAddressFilterPopupWindow.setOutsideTouchable(true);
            mAddressFilterPopupWindow.setAnimationStyle(R.style.Animation_Dialog);
            mAddressFilterPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mAddressFilterPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.sdk_color_black_opaque_more)));
            // Restores the header's down arrow and normal colours whenever the popup closes,
            // whether by a selection, an outside touch or a tap on the dimmed background.
            mAddressFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mAddressTriangleTv.setText(TaltevoApp.getContext().getString(R.string.solid_triangle_down));
                    mAddressTriangleTv.setTextColor(ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_008));
                    mAddressTv.setTextColor(ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_008));
                }
            });

            root.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sdk_color_black_opaque_more));
            // Tapping the dimmed area around the list closes the popup.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAddressFilterPopupWindow.dismiss();
                }
            });
        }

        // The section list is rebuilt on every opening from mCommunityDTOs, so communities that
        // arrived after the first opening are included. The highlighted row is reset to position 0
        // each time.
        mSectionSelectView.clear();
        AddressSectionList addressSectionList = new AddressSectionList();
        addressSectionList.listBackgroundColor = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_001);
        addressSectionList.defaultItemColor = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_001);
        addressSectionList.defaultTextColor = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_008);
        addressSectionList.selectedItemColor = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_003);
        addressSectionList.selectedTextColor = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_008);
        addressSectionList.selectedDotColor = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_theme);
        addressSectionList.dtoList = mCommunityDTOs;
        addressSectionList.currentSelectedPosition = 0;
        mSectionSelectView.addSectionList(addressSectionList);

        mSectionSelectView.expand();
        // Drops the popup below the divider, then flips the header arrow up and turns it the theme
        // colour until the popup is dismissed.
        mAddressFilterPopupWindow.showAsDropDown(mDivider);

        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_unfold_grey);
        d.mutate();
        mAddressTriangleTv.setText(TaltevoApp.getContext().getString(R.string.solid_triangle_up));
        mAddressTriangleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_color_theme));
        mAddressTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_color_theme));
    }

    private void showTimeFilter() {
        // Unlike the address popup, the time popup and its views are inflated anew on every
        // opening. The mTemp* fields keep whatever values the last opening left in them.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_resource_time_filter, null);

        final RadioGroup rg = root.findViewById(R.id.time_type_rg);
        mStartTv = root.findViewById(R.id.start_tv);
        mEndTv = root.findViewById(R.id.end_tv);
        final CheckBox allCb = root.findViewById(R.id.all_rb);
        final View hourRb = root.findViewById(R.id.hour_rb);
        // After the first layout pass, the "all" box is given the measured width of the hour
        // button. The listener removes itself, so this runs once per inflation.
        hourRb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hourRb.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = allCb.getLayoutParams();
                layoutParams.width = hourRb.getWidth();
                allCb.requestLayout();
            }
        });

        // Checking "all" clears the unit and every pending time. The box then stops being
        // clickable, so a tap cannot uncheck it; only choosing a unit in rg unchecks it.
        allCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (allCb.isChecked()) {
                    // clearCheck reports -1 to rg's listener, which resets its lastCheckedId to
                    // the "all" id.
                    rg.clearCheck();
                    mRentalType = null;
                    mTempStartTime = -1;
                    mTempEndTime = -1;
                    mTempStartHalfDayPeriod = -1;
                    mTempEndHalfDayPeriod = -1;
                    mStartTv.setText("");
                    mEndTv.setText("");
                    allCb.setClickable(false);
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Starts at the "all" id so that the first real unit choice counts as a change.
            private int lastCheckedId = R.id.all_rb;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A checked id of -1 arrives from clearCheck when "all" is chosen.
                if (checkedId == -1) {
                    lastCheckedId = R.id.all_rb;
                } else {
                    // Switching units discards the pending times, because a time picked for one
                    // unit doesn't fit another. A repeated report of the same unit keeps them.
                    if (checkedId != lastCheckedId) {
                        allCb.setChecked(false);
                        allCb.setClickable(true);
                        lastCheckedId = checkedId;
                        mTempStartTime = -1;
                        mTempEndTime = -1;
                        mTempStartHalfDayPeriod = -1;
                        mTempEndHalfDayPeriod = -1;
                        mStartTv.setText("");
                        mEndTv.setText("");
                    }
                }
            }
        });

        MildClickListener mildClickListener = new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                switch (v.getId()) {
                    case R.id.filter_container:
                        mTimeFilterPopupWindow.dismiss();
                        break;
                    case R.id.start_tv:
                        // The pickers open only while a unit is selected. With "all" checked, the
                        // time fields ignore taps.
                        if (!allCb.isChecked()) {
                            chooseTime(R.id.start_tv, rg.getCheckedRadioButtonId());
                        }
                        break;
                    case R.id.end_tv:
                        if (!allCb.isChecked()) {
                            chooseTime(R.id.end_tv, rg.getCheckedRadioButtonId());
                        }
                        break;
                    case R.id.reset_tv:
                        // Reset works through the "all" box, whose listener clears the unit and
                        // the pending times.
                        allCb.setChecked(true);
                        break;
                    case R.id.submint_tv:

                        // Submits when both pending bounds are set or "all" is checked. For
                        // example, a unit with only the start set shows a prompt instead. With
                        // "all", the checked id is -1, so getRentalType gives null and the -1
                        // times are committed.
                        if ((mTempStartTime > 0 && mTempEndTime > 0) || allCb.isChecked()) {
                            mRentalType = getRentalType(rg.getCheckedRadioButtonId());
                            mStartTime = mTempStartTime;
                            mEndTime = mTempEndTime;
                            mStartHalfDayPeriod = mTempStartHalfDayPeriod;
                            mEndHalfDayPeriod = mTempEndHalfDayPeriod;
                            // New filters restart paging from the first page.
                            pageAnchor = null;
                            mHandler.findRentalSites(mCurrentCommunityId, mResourceTypeId,
                                    mRentalType == null ? null : mRentalType.getCode(),
                                    mStartTime,
                                    mEndTime,
                                    mStartHalfDayPeriod,
                                    mEndHalfDayPeriod,
                                    pageAnchor);
                            mTimeFilterPopupWindow.dismiss();
                        } else {
                            ToastManager.show(getActivity(), "请选择预订时间");
                        }
                        break;
                }
            }
        };
        root.findViewById(R.id.content_container).setOnClickListener(mildClickListener);
        root.findViewById(R.id.submint_tv).setOnClickListener(mildClickListener);
        root.findViewById(R.id.reset_tv).setOnClickListener(mildClickListener);
        mStartTv.setOnClickListener(mildClickListener);
        mEndTv.setOnClickListener(mildClickListener);
        root.setOnClickListener(mildClickListener);

        int[] pos = new int[2];
        mDivider.getLocationOnScreen(pos);
        // Uses the same height rule as the address popup, but re-measured at each opening.
        int popupHeight = WidgetUtils.displayHeight(getContext()) - pos[1] - mDivider.getHeight();
        mTimeFilterPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        mTimeFilterPopupWindow.setTouchable(true);
        mTimeFilterPopupWindow.setOutsideTouchable(true);
        mTimeFilterPopupWindow.setAnimationStyle(R.style.Animation_Dialog);
        mTimeFilterPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.sdk_color_black_opaque_more)));
        mTimeFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTimeTriangleTv.setText(TaltevoApp.getContext().getString(R.string.solid_triangle_down));
                mTimeTriangleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_color_008));
                mTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_color_008));
            }
        });
        mTimeFilterPopupWindow.showAsDropDown(mDivider);
        mTimeTriangleTv.setText(TaltevoApp.getContext().getString(R.string.solid_triangle_up));
        mTimeTriangleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_color_theme));
        mTimeTv.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_color_theme));
    }

    /**
     * Maps a unit radio id to its RentalType. Any other id, including -1 when nothing is checked,
     * gives null.
     */
    private RentalType getRentalType(@IdRes int id) {
        RentalType rentalType;
        switch (id) {
            case R.id.hour_rb:
                rentalType = RentalType.HOUR;
                break;
            case R.id.half_day_rb:
                rentalType = RentalType.HALFDAY;
                break;
            case R.id.day_rb:
                rentalType = RentalType.DAY;
                break;
            case R.id.week_rb:
                rentalType = RentalType.WEEK;
                break;
            case R.id.month_rb:
                rentalType = RentalType.MONTH;
                break;
            default:
                rentalType = null;
                break;
        }

        return rentalType;
    }

    /**
     * Opens the picker for the checked unit and writes the result into the pending start or end
     * chosen by id. Each unit sets its own earliest allowed time. Ends for half day, day and month
     * are stretched to the last second of their span, and a week sets both bounds at once; hour
     * picks are stored as given.
     */
    private void chooseTime(@IdRes final int id, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.hour_rb:
                DateTimePickerUtil.showHourPicker(getActivity(), System.currentTimeMillis(), new DateTimePickerUtil.OnPickResultListener() {
                    @Override
                    public void onResult(long time, String format) {
                        // Hour picks may not fall before the current instant.
                        if (validTime(id, time, System.currentTimeMillis())) {
                            if (id == R.id.start_tv) {
                                mTempStartTime = time;
                                mStartTv.setText(format);
                            } else {
                                mTempEndTime = time;
                                mEndTv.setText(format);
                            }
                        }
                    }
                });
                break;
            case R.id.half_day_rb:
                DateTimePickerUtil.showHalfDayPicker(getActivity(), System.currentTimeMillis(), new DateTimePickerUtil.OnPickResultListener() {
                    @Override
                    public void onResult(long time, String format) {

                        // minStartDate is today's midnight and is used below to detect a pick of
                        // today.
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);

                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.clear(Calendar.MINUTE);
                        calendar.clear(Calendar.SECOND);
                        calendar.clear(Calendar.MILLISECOND);
                        long minStartDate = calendar.getTimeInMillis();

                        // One second before midnight, so a pick of today's midnight passes
                        // validTime's strict "time < minTime" test.
                        calendar.add(Calendar.SECOND, -1);
                        long minValidTime = calendar.getTimeInMillis();

                        if (validTime(id, time, minValidTime) && !Utils.isNullString(format)) {
                            // The half-day period is taken from the last space-separated token of
                            // the picker's label: one label maps to 0, a second to 1, and anything
                            // else to 2.
                            String[] splits = format.split(" ");
                            if (splits.length > 0) {
                                String lastElement = splits[splits.length - 1];
                                byte halfDayPeriod;
                                halfDayPeriod = (byte) ("上午".equals(lastElement) ? 0 : "下午".equals(lastElement) ? 1 : 2);


                                calendar.setTimeInMillis(System.currentTimeMillis());
                                int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

                                // A pick of today is rejected when its label compares at or below
                                // the label for the current hour, using the bands 8–12, 12–18 and
                                // otherwise the third label. The next branch rejects an end on the
                                // start's date whose period is earlier than the start's.
                                if (time == minStartDate && lastElement.compareTo(hourOfDay >= 8 && hourOfDay < 12 ? "上午" : hourOfDay >= 12 && hourOfDay < 18 ? "下午" : "晚上") <= 0) {
                                    ToastManager.show(getActivity(), "不可选择早于当前的时间");
                                } else if (id == R.id.end_tv && mTempStartTime > 0 && mTempStartTime == time && halfDayPeriod < mTempStartHalfDayPeriod) {
                                    ToastManager.show(getActivity(), "结束时间不能早于开始时间");
                                } else {
                                    // The pending end is moved back to its midnight so it can be
                                    // matched against the picked date. An unset end (-1) is
                                    // skipped by the "> 0" test.
                                    calendar.setTimeInMillis(mTempEndTime);
                                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                                    calendar.clear(Calendar.MINUTE);
                                    calendar.clear(Calendar.SECOND);
                                    calendar.clear(Calendar.MILLISECOND);
                                    if (id == R.id.start_tv && mTempEndTime > 0 && calendar.getTimeInMillis() == time && halfDayPeriod > mTempEndHalfDayPeriod) {
                                        ToastManager.show(getActivity(), "开始时间不能晚于结束时间");
                                    } else if (id == R.id.start_tv) {
                                        mTempStartTime = time;
                                        mStartTv.setText(format);

                                        halfDayPeriod = (byte) ("上午".equals(lastElement) ? 0 : "下午".equals(lastElement) ? 1 : 2);
                                        mTempStartHalfDayPeriod = halfDayPeriod;
                                    } else {
                                        // The end is stored as the last second of the picked day,
                                        // while its period is kept separately. For example, a pick
                                        // at midnight on a date becomes 23:59:59 on that same
                                        // date.
                                        calendar.setTimeInMillis(time);
                                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                                        calendar.add(Calendar.SECOND, -1);
                                        mTempEndTime = calendar.getTimeInMillis();
                                        mEndTv.setText(format);

                                        halfDayPeriod = (byte) ("上午".equals(lastElement) ? 0 : "下午".equals(lastElement) ? 1 : 2);
                                        mTempEndHalfDayPeriod = halfDayPeriod;
                                    }
                                }
                            }
                        }

                    }
                });
                break;
            case R.id.day_rb:
                DateTimePickerUtil.showDayPicker(getActivity(), System.currentTimeMillis(), new DateTimePickerUtil.OnPickResultListener() {
                    @Override
                    public void onResult(long time, String format) {
                        // minTime is 23:59:59 today, so a pick of today's midnight fails the
                        // strict test and the earliest day allowed is tomorrow.
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.clear(Calendar.MINUTE);
                        calendar.clear(Calendar.SECOND);
                        calendar.clear(Calendar.MILLISECOND);
                        calendar.add(Calendar.SECOND, -1);
                        long minTime = calendar.getTimeInMillis();

                        if (validTime(id, time, minTime)) {
                            if (id == R.id.start_tv) {
                                mTempStartTime = time;
                                mStartTv.setText(format);
                            } else {
                                // The end is stretched in the same way as in the half-day branch,
                                // to one second before the next midnight.
                                calendar.setTimeInMillis(time);
                                calendar.add(Calendar.DAY_OF_MONTH, 1);
                                calendar.add(Calendar.SECOND, -1);
                                mTempEndTime = calendar.getTimeInMillis();
                                mEndTv.setText(format);
                            }
                        }
                    }
                });
                break;
            case R.id.week_rb:
                DateTimePickerUtil.showWeekPicker(getActivity(), System.currentTimeMillis(), new DateTimePickerUtil.OnPickResultListener() {
                    @Override
                    public void onResult(long time, String format) {
                        // minTime is one second before midnight, seven days after the Monday that
                        // Calendar picks in the current week. Weeks starting before that are
                        // rejected.
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        calendar.add(Calendar.DAY_OF_YEAR, 7);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.clear(Calendar.MINUTE);
                        calendar.clear(Calendar.SECOND);
                        calendar.clear(Calendar.MILLISECOND);
                        calendar.add(Calendar.SECOND, -1);
                        long minTime = calendar.getTimeInMillis();

                        // Week picks skip validTime, so no start-against-end check applies here;
                        // both bounds come from the single pick.
                        if (time < minTime) {
                            ToastManager.show(getActivity(), "不可选择早于当前的时间");
                        } else {
                            // The label is expected in the form "start-end", and its two halves
                            // fill the two text fields. The end becomes the start plus seven days
                            // minus one second, for example Monday 00:00 to Sunday 23:59:59.
                            String[] split = format.split("-");
                            if (split.length >= 2) {
                                mTempStartTime = time;
                                calendar.setTimeInMillis(time);
                                calendar.add(Calendar.DAY_OF_WEEK, 7);
                                calendar.add(Calendar.SECOND, -1);
                                mTempEndTime = calendar.getTimeInMillis();
                                mStartTv.setText(split[0]);
                                mEndTv.setText(split[1]);
                            }
                        }
                    }
                });
                break;
            case R.id.month_rb:
                DateTimePickerUtil.showMonthPicker(getActivity(), System.currentTimeMillis(), new DateTimePickerUtil.OnPickResultListener() {
                    @Override
                    public void onResult(long time, String format) {
                        // In March, for example, adding a month gives April, and day 0 rolls back
                        // leniently to 31 March. Midnight less one second then gives 23:59:59 on
                        // 30 March, so a pick of 1 March is rejected and 1 April passes.
                        Calendar calendar = Calendar.getInstance(Locale.CHINA);
                        calendar.add(Calendar.MONTH, 1);
                        calendar.set(Calendar.DAY_OF_MONTH, 0);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.clear(Calendar.MINUTE);
                        calendar.clear(Calendar.SECOND);
                        calendar.clear(Calendar.MILLISECOND);
                        calendar.add(Calendar.SECOND, -1);
                        long minTime = calendar.getTimeInMillis();

                        if (validTime(id, time, minTime)) {
                            if (id == R.id.start_tv) {
                                mTempStartTime = time;
                                mStartTv.setText(format);
                            } else {
                                // The end is the start of the picked month plus one month minus
                                // one second, for example 1 May 00:00 becomes 31 May 23:59:59.
                                calendar.setTimeInMillis(time);
                                calendar.add(Calendar.MONTH, 1);
                                calendar.add(Calendar.SECOND, -1);
                                mTempEndTime = calendar.getTimeInMillis();
                                mEndTv.setText(format);
                            }
                        }
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * Shows a message and returns false on the first rule broken. The time may not be before minTime.
     * A start may not be after an end that is already set, and an end may not be before a start
     * that is already set. Unset values of -1 are skipped by the "> 0" tests.
     */
    private boolean validTime(@IdRes int id, long time, long minTime) {
        boolean result = true;
        if (time < minTime) {
            ToastManager.show(getActivity(), "不可选择早于当前的时间");
            result = false;
        } else if (id == R.id.start_tv && mTempEndTime > 0 && mTempEndTime < time) {
            ToastManager.show(getActivity(), "开始时间不能晚于结束时间");
            result = false;
        } else if (id == R.id.end_tv && mTempStartTime > 0 && mTempStartTime > time) {
            ToastManager.show(getActivity(), "结束时间不能早于开始时间");
            result = false;
        }
        return result;
    }
}
