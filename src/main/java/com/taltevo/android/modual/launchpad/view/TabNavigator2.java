/*
 * Builds a launchpad navigator in which each category of items becomes a tab page, and each tab
 * page holds an inner pager of 4 by 2 grids of item icons. When there is only one category, a
 * title replaces the tab strip. bindData stores the group and location, inflates the layout and
 * reports status 1. It then reads the cached category list on a background task, shows it, and
 * requests fresh data from the server; each response is written back to the cache and shown again.
 * The listener receives status 2 after data is shown, 4 when a server result holds no items, and 3
 * on error or quit while nothing is shown. Page-building code fills shared height and padding
 * fields, and the outer pager height is derived once from them.
 */
package com.taltevo.android.modual.launchpad.view;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.everhomes.compat.launchpad.InstanceConfig;
import com.android.everhomes.compat.launchpad.LaunchPadLayoutGroupDTO;
import com.taltevo.android.R;
import com.taltevo.android.cache.AllCategoryItemsCache;
import com.taltevo.android.dispatcher.DispatchingController;
import com.taltevo.android.imageloader.RequestManager;
import com.taltevo.android.modual.business.rest.GetAllCategryItemsBySceneRequest;
import com.taltevo.android.modual.launchpad.LaunchPadLayoutUtils;
import com.taltevo.android.modual.launchpad.widget.NavigatorTab;
import com.taltevo.android.scene.SceneHelper;
import com.taltevo.android.sdk.widget.NoScrollViewPager;
import com.taltevo.android.sdk.widget.indicator.HorizontalStripeIndicator;
import com.taltevo.android.tools.Utils;
import com.taltevo.android.volley.framwork.toolbox.NetworkImageView;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.GsonRequest;
import com.taltevo.android.volley.vendor.thread.ThreadUtil;
import com.taltevo.android.volley.vendor.thread.WeakAsyncTask;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.launchpad.CategryItemDTO;
import com.taltevo.rest.launchpad.LaunchPadItemDTO;
import com.taltevo.rest.ui.launchpad.GetLaunchPadItemsBySceneCommand;
import com.taltevo.rest.ui.launchpad.LaunchpadGetAllCategryItemsBySceneRestResponse;
import com.taltevo.rest.widget.NavigatorInstanceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Acts as its own tab listener and REST callback, so tab taps and server replies come straight
 * back into this object; getView returns null until bindData has run.
 */
public class TabNavigator2 implements NavigatorTab.OnTabListener, RestCallback {

    /**
     * One page is MAX_COLUMN_SIZE x MAX_ROW_SIZE, so 4 x 2 = 8.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * Column count set on every grid page and used to turn item counts into row counts.
     */
    private static final int MAX_COLUMN_SIZE = 4;
    /**
     * Cap on rows used when sizing the pager, since one grid page never holds more than 8 items.
     */
    private static final int MAX_ROW_SIZE = 2;

    private int mHorizontalSpacing = 0;  //每行Item之间的间距
    private int mVerticalSpacing = 0;  //每列Item之间的间距

    private TextView mTvTitle;
    private NoScrollViewPager mViewPager;
    private View mViewHolder;
    private View mLayoutPager;

    private NavigatorTab mNavigatorTab;
    private TabViewPagerAdapter mAdapter;

    /**
     * The single in-flight server request; every new remote load and onDestroy cancel it through
     * mRequestHandler before it is replaced.
     */
    private GsonRequest mRequest;
    /**
     * Background cache read; cancelled when a remote load starts and in onDestroy.
     */
    private WeakAsyncTask mLoadCacheTask;
    private OnUiStatusUpdatedListener mOnUiStatusUpdatedListener;
    /**
     * Shared category list, set first from the cache and then by each server response; null until
     * one of them arrives, and every UI and emptiness check reads it.
     */
    private List<CategryItemDTO> mCategryItemDTOS;

    // 记录viewpager的高度
    private int mViewPagerHeight;
    /**
     * Measured height of the most recently instantiated tab page (the whole page view, not only
     * its indicator), added into the pager height.
     */
    private int mIndicatorHeight;
    /**
     * Zero means the background holder has not yet been given its height; once set, the sizing
     * listener does nothing more.
     */
    private int mViewHolderHeight;

    /**
     * Grid paddings copied from the first inner pager that reports a nonzero value and added into
     * the pager height.
     */
    private int mGridPaddingTop = 0;
    private int mGridPaddingBottom = 0;

    /**
     * May be null, in which case spacing stays 0 and the request's item group is "".
     */
    protected LaunchPadLayoutGroupDTO mLayoutGroup;
    protected String mItemLocation;
    protected FragmentActivity mContext;
    protected RequestHandler mRequestHandler;
    protected View mView;

    /**
     * The handler sends and cancels requests for this navigator; the listener may be null, since
     * every status report checks it first.
     */
    public TabNavigator2(FragmentActivity context,
                                RequestHandler handler,
                                OnUiStatusUpdatedListener listener) {
        mContext = context;
        mRequestHandler = handler;
        mOnUiStatusUpdatedListener = listener;
    }

    /**
     * Order matters: newView must create the views before bindView starts loading, because
     * updateUI writes into the tab strip, title and pager it finds.
     */
    public void bindData(LaunchPadLayoutGroupDTO groupDTO, String scope) {
        mLayoutGroup = groupDTO;
        // A scope that Utils.isNullString rejects falls back to "/home", which becomes the
        // request's item location.
        mItemLocation = Utils.isNullString(scope) ? "/home" : scope;

        initData();
        newView();
        bindView();

    }

    public View getView() {
        return mView;
    }

    /**
     * Refreshes from the server only, first cancelling any cache load still running.
     */
    public void updateData() {
        loadDataFromRemote();
    }

    public void cancelUpdateData() {

    }

    /**
     * Stops the cache task and the current request so no callback reaches views that are being
     * torn down.
     */
    public void onDestroy() {
        if (mLoadCacheTask != null) {
            mLoadCacheTask.cancel(true);
        }
        mRequestHandler.cancel(mRequest);
    }
    /**
     * Inflated without a parent, so layout params come from whoever attaches mView; listeners are
     * attached only after every view has been looked up.
     */
    private View newView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.launchpad_tab_navigator, null);
        mNavigatorTab = mView.findViewById(R.id.navigator_tab);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mViewPager = mView.findViewById(R.id.view_pager);
        mViewHolder = mView.findViewById(R.id.bg_holder);
        mLayoutPager = mView.findViewById(R.id.layout_pager);

        initListener();
        return mView;
    }

    /**
     * Status 1 is reported before any data is loaded, so the host sees a loading state first.
     */
    private void bindView() {
        if (mOnUiStatusUpdatedListener != null) {
            mOnUiStatusUpdatedListener.onUiStatusUpdated(1);
        }

        loadDataFromCacheThenRemote();
    }

    private void initData() {
        NavigatorInstanceConfig config = mLayoutGroup == null ? null : LaunchPadLayoutUtils.getInstanceConfig(mLayoutGroup,NavigatorInstanceConfig.class);
        // Each spacing stays 0 when there is no group, no config or no config value.
        if (config == null)
            return;
        if(config.getColumnSpacing()!=null){
            mHorizontalSpacing = config.getColumnSpacing();
        }
        if(config.getLineSpacing()!=null){
            mVerticalSpacing = config.getLineSpacing();
        }
    }

    /**
     * Tab selection is forwarded to the outer pager through onTabSelected; the pager's own page
     * listener does nothing.
     */
    private void initListener() {
        mNavigatorTab.setOnTabListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Copies layout_pager's width onto bg_holder so the background spans the same width as the
        // pager area.
        mLayoutPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            int width = 0;

            @Override
            public void onGlobalLayout() {
                width = mLayoutPager.getWidth();
                // Width is 0 before the first layout pass; the listener stays registered until a
                // positive width arrives, then removes itself so it runs only once.
                if (width > 0) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewHolder.getLayoutParams();
                    layoutParams.width = width;
                    mViewHolder.setLayoutParams(layoutParams);

                    // Below API 16 only the older removeGlobalOnLayoutListener name exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mLayoutPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mLayoutPager.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
    }


    /**
     * The cache key is the API key of a request built from the same command as the server request,
     * so cached and fresh data for one group and location share an entry.
     */
    private void loadDataFromCacheThenRemote() {
        mLoadCacheTask = new WeakAsyncTask<Object, Object, Object, Object>(mContext) {

            @Override
            protected Object doInBackground(Object ref, Object... params) {
                // load cache
                GetAllCategryItemsBySceneRequest request = new GetAllCategryItemsBySceneRequest(mContext, getCommand());
                // This runs off the main thread. The result is stored by onPostExecute on the UI
                // thread, which a cancelled load never reaches.
                return AllCategoryItemsCache.getCategoryItems(mContext, request.getApiKey());
            }

            @Override
            protected void onPostExecute(Object ref, Object result) {
                super.onPostExecute(ref, result);
                // The cache result may be null when nothing is stored; updateUI then leaves the
                // views alone and, since fromRemote is false, reports status 2 while the server
                // call runs.
                mCategryItemDTOS = (List<CategryItemDTO>) result;
                // show cached data, then refresh from remote
                updateUI(false);

                // The server call starts only after cached data is on screen; by then the task has
                // finished, so the cancel inside loadDataFromRemote has no effect on it.
                loadDataFromRemote();
            }
        };

        ThreadUtil.executeAsyncTask(mLoadCacheTask);
    }

    /**
     * Built fresh on each call, so the scene token and item group are read at that moment rather
     * than when the navigator was bound.
     */
    private GetLaunchPadItemsBySceneCommand getCommand() {
        GetLaunchPadItemsBySceneCommand command = new GetLaunchPadItemsBySceneCommand();
        command.setItemGroup(parseTargetGroup(mLayoutGroup));
        command.setItemLocation(mItemLocation);
        command.setSceneToken(SceneHelper.getToken());

        return command;
    }


    private void loadDataFromRemote() {
        if (mLoadCacheTask != null) {
            mLoadCacheTask.cancel(true);
        }

        GetAllCategryItemsBySceneRequest request = new GetAllCategryItemsBySceneRequest(mContext,
                getCommand());
        request.setRestCallback(this);
        // Cancelling the previous request first keeps at most one request outstanding, so an older
        // reply cannot arrive after a newer one.
        mRequestHandler.cancel(mRequest);
        // Keeps the object produced by call() so that the same object can later be cancelled.
        mRequest = request.call();
        mRequestHandler.call(mRequest);
    }

    /**
     * 获取查找items的group id
     */
    public String parseTargetGroup(LaunchPadLayoutGroupDTO layoutGroup) {
        if(layoutGroup == null)
            return "";

        InstanceConfig config = LaunchPadLayoutUtils.getInstanceConfig(layoutGroup, InstanceConfig.class);
        if(config != null)
            return config.getItemGroup();

        return "";
    }

    /**
     * Rebuilds the outer adapter and tab list from scratch on each call. For example, categories
     * [A] hide the tab strip and show title "A", while [A, B] show tabs A and B and hide the
     * title.
     */
    private void updateUI(boolean fromRemote) {

        String title = null;
        if (mCategryItemDTOS != null) {
            mAdapter = new TabViewPagerAdapter(mCategryItemDTOS);
            mViewPager.setAdapter(mAdapter);

            List<NavigatorTab.TabItem> tabItems = new ArrayList<>();

            int i = 0;
            for (CategryItemDTO dto : mCategryItemDTOS) {
                tabItems.add(new NavigatorTab.TabItem(dto.getCategryName()));
                if(i==0){
                    title = dto.getCategryName();
                }
                i++;
            }

            mNavigatorTab.setTabItemList(tabItems);
            mNavigatorTab.setVisibility(mCategryItemDTOS.size() == 1 ? View.GONE : View.VISIBLE);
            mTvTitle.setVisibility(mCategryItemDTOS.size() == 1 ? View.VISIBLE : View.GONE);
            mTvTitle.setText(title);
        }

        // Empty status 4 is reported only for server results; an empty cache still gives status 2
        // while the server reply is awaited.
        if (isDataEmpty() && fromRemote) {
            updateUiStatus(4);
        } else {
            updateUiStatus(2);
        }
    }

    private void updateUiStatus(int status) {
        if (mOnUiStatusUpdatedListener != null) {
            mOnUiStatusUpdatedListener.onUiStatusUpdated(status);
        }
    }

    /**
     * True when the list is null or empty, or when every category lacks items; one category with
     * any item makes it false.
     */
    private boolean isDataEmpty() {
        boolean isEmpty = true;
        if (mCategryItemDTOS == null || mCategryItemDTOS.size() == 0) {
            isEmpty = true;
        } else {
            for (CategryItemDTO dto : mCategryItemDTOS) {
                if (CollectionUtils.isNotEmpty(dto.getLaunchPadItems())) {
                    isEmpty = false;
                }
            }
        }
        return isEmpty;
    }

    /**
     * Called from every new grid cell's ViewHolder, but it acts only while mViewPagerHeight is
     * still 0. measure(0, 0) passes UNSPECIFIED specs, so the sample cell reports its natural
     * height.
     */
    private void updateViewHeight() {
        View item = LayoutInflater.from(mContext).inflate(R.layout.navigator_item_default, null);
        item.measure(0, 0);
        int height = item.getMeasuredHeight();

        if (mViewPagerHeight == 0 && height > 0) {

            int maxLinesSize = 0;
            for (CategryItemDTO categryItemDTO : mCategryItemDTOS) {
                int launchpadItemSize = categryItemDTO.getLaunchPadItems() == null ? 0 : categryItemDTO.getLaunchPadItems().size();
                // Rows are rounded up: 5 items give 1 + 1 = 2 rows, 8 give 2, 3 give 1, and 0 give
                // 0.
                int linesSize = launchpadItemSize / MAX_COLUMN_SIZE + (launchpadItemSize % MAX_COLUMN_SIZE > 0 ? 1 : 0);
                maxLinesSize = linesSize > maxLinesSize ? linesSize : maxLinesSize;
            }
            // The tallest category decides the height, capped at 2 rows because a grid page holds
            // at most 8 items.
            maxLinesSize = maxLinesSize > MAX_ROW_SIZE ? MAX_ROW_SIZE : maxLinesSize;


            // After the next layout pass, bg_holder gets layout_pager's measured height once, and
            // then the listener removes itself.
            mLayoutPager.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(mViewHolderHeight == 0) {
                                mLayoutPager.measure(0, 0);
                                mViewHolderHeight = mLayoutPager.getMeasuredHeight();
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewHolder.getLayoutParams();
                                layoutParams.height = mLayoutPager.getMeasuredHeight();
                                mViewHolder.setLayoutParams(layoutParams);


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    mLayoutPager.getViewTreeObserver().removeOnGlobalLayoutListener(
                                            this);
                                } else {
                                    mLayoutPager.getViewTreeObserver().removeGlobalOnLayoutListener(
                                            this);
                                }
                            }
                        }
                    });


            // Example: a cell height of 100, 2 rows, spacing 10, a page height of 30 and paddings
            // of 5 and 5 give 200 + 10 + 30 + 10 = 250.
            mViewPagerHeight = height * maxLinesSize + mVerticalSpacing * (maxLinesSize - 1) + mIndicatorHeight + mGridPaddingTop + mGridPaddingBottom;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            layoutParams.height = mViewPagerHeight;
            mViewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        LaunchpadGetAllCategryItemsBySceneRestResponse restResponse = (LaunchpadGetAllCategryItemsBySceneRestResponse) response;
        mCategryItemDTOS = restResponse.getResponse();
        AllCategoryItemsCache.deleteOldThenInsertNew(mContext, request.getApiKey(), mCategryItemDTOS);
        updateUI(true);
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        if (isDataEmpty()) {
            updateUiStatus(3);
        }
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        switch (restState) {
            case QUIT:
                if (isDataEmpty()) {
                    updateUiStatus(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Inner pager for one category, splitting its items into pages of up to PAGE_SIZE.
     */
    private class NavigatorViewPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<LaunchPadItemDTO> launchpadItems;

        public NavigatorViewPagerAdapter(Context context, List<LaunchPadItemDTO> launchpadItems) {
            mContext = context;
            this.launchpadItems = launchpadItems;

        }

        @Override
        public int getCount() {
            // Pages are rounded up: 9 items give 1 + 1 = 2 pages, 8 give 1, and an empty or null
            // list gives 0.
            return launchpadItems != null ? launchpadItems.size() / PAGE_SIZE + (launchpadItems.size() % PAGE_SIZE == 0 ? 0 : 1) : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page's grid is built fresh with the current spacing; its adapter starts at
            // position * 8, so page 1 begins at item 8.
            GridView gridView = (GridView) View.inflate(container.getContext(), R.layout.layout_tab_navigator_page, null);
            gridView.setNumColumns(MAX_COLUMN_SIZE);
            gridView.setHorizontalSpacing(mHorizontalSpacing);
            gridView.setVerticalSpacing(mVerticalSpacing);

            GridAdapter adapter = new GridAdapter(mContext, launchpadItems, position * PAGE_SIZE);
            gridView.setAdapter(adapter);
            container.addView(gridView);
            return gridView;
        }
    }

    /**
     * Window of at most PAGE_SIZE items over the category's shared list, starting at mStartIndex.
     */
    private class GridAdapter extends BaseAdapter {

        private List<LaunchPadItemDTO> mLaunchpadItems;
        private LayoutInflater mInflater;
        private int mStartIndex;

        public GridAdapter(Context context, List<LaunchPadItemDTO> launchpadItems, int startIndex) {
            mLaunchpadItems = launchpadItems;
            mInflater = LayoutInflater.from(context);
            mStartIndex = startIndex;
        }

        @Override
        public int getCount() {
            // With 11 items, the page starting at 8 shows 11 - 8 = 3 items; the page starting at 0
            // shows 8. When start + 8 equals the size, both branches give 8.
            return mLaunchpadItems == null ? 0 : (mStartIndex + PAGE_SIZE >= mLaunchpadItems.size() ? mLaunchpadItems.size() - mStartIndex : PAGE_SIZE);
        }

        @Override
        public LaunchPadItemDTO getItem(int position) {
            // Grid positions are offset by the page start, so position 2 on page 1 is list item
            // 10.
            return mLaunchpadItems.get(mStartIndex + position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Each newly inflated cell builds a ViewHolder, whose constructor triggers
                // updateViewHeight.
                convertView = mInflater.inflate(R.layout.navigator_item_default, parent, false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindView(getItem(position));
            return convertView;
        }

        /**
         * The bound item is replaced on each bindView, so a recycled cell's click dispatches
         * whichever item it currently shows.
         */
        private class ViewHolder implements View.OnClickListener {
            private NetworkImageView ivIcon;
            private TextView tvDesc;

            private LaunchPadItemDTO launchpadItem;

            public ViewHolder(View view) {

                ivIcon = view.findViewById(R.id.img);
                tvDesc = view.findViewById(R.id.tv_desc);
                view.setOnClickListener(this);

                updateViewHeight();
            }

            public void bindView(LaunchPadItemDTO launchpadItem) {
                this.launchpadItem = launchpadItem;

                RequestManager.applyPortrait(ivIcon, R.drawable.uikit_default_icon, this.launchpadItem.getIconUrl());
                tvDesc.setText(this.launchpadItem.getItemLabel());
            }

            @Override
            public void onClick(View v) {
                // Dispatches using the item's access type, action type, label and action data,
                // with the activity as context.
                DispatchingController.forward(mContext, launchpadItem.getAccessControlType(), launchpadItem.getActionType().byteValue(), launchpadItem.getItemLabel(), launchpadItem.getActionData());
            }
        }
    }

    /**
     * Outer pager with one page per category; page views removed in destroyItem are stacked and
     * reused by instantiateItem.
     */
    private class TabViewPagerAdapter extends PagerAdapter {

        private Stack<View> viewStack;
        private List<CategryItemDTO> categryItemDTOS;

        public TabViewPagerAdapter(List<CategryItemDTO> categryItemDTOS) {
            this.categryItemDTOS = categryItemDTOS;
            viewStack = new Stack<>();
        }

        @Override
        public int getCount() {
            return categryItemDTOS == null ? 0 : categryItemDTOS.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = null;

            // reuse a page view released in destroyItem
            if (viewStack != null && !viewStack.empty()) {
                try {
                    view = viewStack.pop();
                } catch (Exception ex) {
                }
            }

            if (view == null) {
                view = View.inflate(container.getContext(), R.layout.pager_tab_navigator, null);
            }
            // Measuring with UNSPECIFIED specs makes getMeasuredHeight usable below, before the
            // page has been laid out.
            view.measure(0, 0);

            ViewPager tabViewPager = view.findViewById(R.id.viewpager_grid);
            HorizontalStripeIndicator indicator = view.findViewById(R.id.indicator);

            // A new inner adapter is set on every call, so a reused view shows this category's
            // items rather than those of its earlier use.
            NavigatorViewPagerAdapter adapter = new NavigatorViewPagerAdapter(mContext, categryItemDTOS.get(position).getLaunchPadItems());
            tabViewPager.setAdapter(adapter);
            container.addView(view);
            indicator.setCount(adapter.getCount());
            // INVISIBLE rather than GONE keeps the indicator's space when there is one page or
            // none.
            indicator.setVisibility(adapter.getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
            // A reused page view still holds the listener of its earlier use.
            tabViewPager.clearOnPageChangeListeners();
            tabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    indicator.setCurrentIndex(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Each instantiated page overwrites this value, so the last page built decides the
            // height used in updateViewHeight.
            mIndicatorHeight = view.getMeasuredHeight();
            if (mGridPaddingTop == 0)
                mGridPaddingTop = tabViewPager.getPaddingTop();
            if (mGridPaddingBottom == 0)
                mGridPaddingBottom = tabViewPager.getPaddingBottom();
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Pushed for reuse by the next instantiateItem call.
            viewStack.push((View) object);
        }
    }


    /**
     * Receives the status codes 1 to 4 described above, on the thread that reports them.
     */
    public interface OnUiStatusUpdatedListener {
        public void onUiStatusUpdated(int status);
    }
}
