/*
 * Shows the image paths from a passed FileTraversal as a three-column grid where the user checks
 * images up to a limit, each checked one numbered in the order it was picked. Every toggle runs
 * through onCheckViewClicked, whether it comes from a grid tap or from a CheckImageEvent posted on
 * the EventBus. That method updates the shared GridItem list, renumbers it, and refreshes the
 * adapter and the bottom toolbar. Preview and thumbnail taps open ImageViewerActivity with Image
 * copies of the items. The apply button, or an OK result from the viewer opened with request code
 * 100, ends this screen with RESULT_OK and a need_compress flag that is the inverse of the
 * original toggle.
 */
package com.taltevo.android.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.gallery.module.Image;
import com.taltevo.android.gallery.widget.CheckRadioView;
import com.taltevo.android.gallery.widget.MediaGridInset;
import com.taltevo.android.manager.ToastManager;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.multiimagechooser.AlbumMediaAdapter;
import com.taltevo.android.sdk.widget.multiimagechooser.FileTraversal;
import com.taltevo.android.sdk.widget.multiimagechooser.GridItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageChooserGridActivity extends BaseFragmentActivity {

    /**
     * Intent extra holding the selection limit; when it is absent, initData falls back to
     * IMG_MAX_NUM.
     */
    private static final String IMG_REQUEST_NUM = "img_request_num";
    private static final int IMG_MAX_NUM = 9;
    private static final String KEY_DATA = "data";
    private static final int REQUEST_CODE_ALBUM = 10003;

    private RecyclerView mRecyclerView;
    private TextView mButtonPreview;
    private TextView mButtonApply;
    private AlbumMediaAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Backing list shared with the adapter; an unchecked item has index Integer.MIN_VALUE, and
     * checked items hold 1 to n in pick order.
     */
    private ArrayList<GridItem> mGridItems = new ArrayList<GridItem>();
    //图片数量
    private int imgNum;
    // 原图相关
    private LinearLayout mOriginalLayout;
    private CheckRadioView mOriginal;
    /**
     * Flipped by the original layout; both confirm and the viewer result send its inverse as
     * need_compress, so false here means compress.
     */
    private boolean mOriginalEnable;

    private Bundle mBundle;

    /**
     * Starts the grid for a result, so the caller's onActivityResult receives this screen's result
     * under REQUEST_CODE_ALBUM.
     */
    public static void activeActivity(Activity activity, int imgMaxNum, FileTraversal fileTraversal) {
        Intent intent = new Intent(activity, ImageChooserGridActivity.class);
        intent.putExtra(IMG_REQUEST_NUM, imgMaxNum);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, fileTraversal);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_multi_chooser_grid);
        // The isRegistered guard avoids registering the same subscriber twice; onDestroy undoes
        // the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initListener needs the buttons found by initView, and initData sets the
        // adapter on the RecyclerView configured there.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.setVisibility(View.GONE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setHasFixedSize(true);
        mGridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        mRecyclerView.addItemDecoration(new MediaGridInset(3, spacing, false));
        mButtonPreview = findViewById(R.id.button_preview);
        mButtonApply = findViewById(R.id.button_apply);
        // 原图
        mOriginalLayout = findViewById(R.id.originalLayout);
        mOriginal = findViewById(R.id.original);
        mOriginalLayout.setOnClickListener(mMildClickListener);
    }

    private void initData() {
        imgNum = getIntent().getIntExtra(IMG_REQUEST_NUM, IMG_MAX_NUM);
        mBundle = this.getIntent().getExtras();
        // Expects the FileTraversal that activeActivity put under KEY_DATA.
        mFileTraversal = mBundle.getParcelable(KEY_DATA);
        /*初始化容器*/
        mGridItems = initContainer(mFileTraversal.filecontent);
        // The adapter gets this same list, so later in-place changes to GridItems show after
        // notifyDataSetChanged.
        mAdapter = new AlbumMediaAdapter(this, mGridItems, mItemOptionsListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    //初始化容器
    private ArrayList<GridItem> initContainer(List<String> filecontent) {

        ArrayList<GridItem> list = new ArrayList<GridItem>();
        for (String string : filecontent) {
            GridItem gridItem = new GridItem();
            gridItem.isChecked = false;
            gridItem.path = string;
            // MIN_VALUE marks an item as unchecked; it is never greater than a real index, so the
            // renumbering loop on uncheck never touches unchecked items.
            gridItem.index = Integer.MIN_VALUE;
            list.add(gridItem);
        }

        return list;
    }

    private AlbumMediaAdapter.OnMediaGridClickListener mItemOptionsListener = new AlbumMediaAdapter.OnMediaGridClickListener() {
        @Override
        public void onThumbnailClicked(int position, String uri) {
            ImageViewerActivity.activeActivity(ImageChooserGridActivity.this,
                    getAllItems(), position, imgNum, 3, 100);

        }

        @Override
        public void onCheckViewClicked(int position) {
            // The count is recomputed from the list on every click rather than stored, so toggles
            // that arrive through events are counted as well.
            int checkedNum = getSelectedCount();
            GridItem gridItem = mGridItems.get(position);
            if (gridItem.isChecked == false) {
                // Example: with imgNum 9 and nine images already checked, a tenth check only shows
                // the limit toast and leaves the list unchanged.
                if (checkedNum >= imgNum) {
                    ToastManager.showToastShort(ImageChooserGridActivity.this, getString(R.string.toast_image_multi_chooser, imgNum));
                    return;
                } else {
                    gridItem.isChecked = true;
                    checkedNum++;
                    // The new item takes the next number, so the fourth checked image gets index
                    // 4.
                    gridItem.index = checkedNum;
                }
            } else {
                gridItem.isChecked = false;
                checkedNum--;
                // Closes the gap in numbering: with A=1, B=2, C=3, unchecking B drops C to 2; B is
                // not greater than its own index, so it is reset below instead.
                for (GridItem item : mGridItems) {
                    if (item.index > gridItem.index)
                        item.index--;
                }
                gridItem.index = Integer.MIN_VALUE;
            }
            // A whole-set refresh is used because renumbering can change any checked cell, not
            // only the tapped one.
            mAdapter.notifyDataSetChanged();
            updateBottomToolbar(checkedNum);
        }
    };

    private int getSelectedCount() {
        int count = 0;
        for (GridItem item : mGridItems) {
            if (item.isChecked)
                count++;
        }
        return count;
    }

    /**
     * Image copies of checked items in grid order rather than pick order; each copy keeps its
     * index, so the pick order travels with it.
     */
    private ArrayList<Image> getAllSelectedItems() {
        ArrayList<Image> allItems = new ArrayList<Image>();

        for (GridItem item : mGridItems) {
            if (item.isChecked) {
                Image image = new Image();
                image.urlPath = item.path;
                image.isChecked = item.isChecked;
                image.index = item.index;
                allItems.add(image);
            }
        }

        return allItems;
    }

    private ArrayList<Image> getAllItems() {
        ArrayList<Image> allItems = new ArrayList<Image>();
        for (GridItem item : mGridItems) {
            Image image = new Image();
            image.urlPath = item.path;
            image.isChecked = item.isChecked;
            image.index = item.index;
            allItems.add(image);
        }
        return allItems;
    }

    private void updateBottomToolbar(int checkedNum) {
        // With zero selected, both buttons are disabled and the plain confirm label returns;
        // otherwise the label is formatted with the count.
        if (checkedNum == 0) {
            mButtonPreview.setEnabled(false);
            mButtonApply.setEnabled(false);
            mButtonApply.setText(R.string.confirm_image_multi_chooser);
        } else {
            mButtonPreview.setEnabled(true);
            mButtonApply.setEnabled(true);
            mButtonApply.setText(getString(R.string.finish_image_multi_chooser, checkedNum));
        }
    }

    private void initListener() {
        mButtonPreview.setOnClickListener(mMildClickListener);
        mButtonApply.setOnClickListener(mMildClickListener);

        // Both buttons start disabled because nothing is checked until the first toggle calls
        // updateBottomToolbar.
        mButtonPreview.setEnabled(false);
        mButtonApply.setEnabled(false);
    }

    private MildClickListener mMildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            switch (v.getId()) {
                case R.id.button_preview:
                    // Preview passes only the checked images, starting at position 0.
                    ImageViewerActivity.activeActivity(ImageChooserGridActivity.this,
                            getAllSelectedItems(), 0, 0);
                    break;
                case R.id.button_apply:
                    confirm();
                    break;
                case R.id.originalLayout:
                    mOriginalEnable = !mOriginalEnable;
                    mOriginal.setChecked(mOriginalEnable);
                    break;
                default:
                    break;
            }
        }
    };

    private void confirm() {

        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putParcelableArrayList("files", getAllSelectedItems());
        // Not sending the original image means compression is requested.
        bd.putBoolean("need_compress", !mOriginalEnable);
        intent.putExtras(bd);
        setResult(RESULT_OK, intent);
        this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // Request code 100 is the same value the thumbnail click passes to the viewer; other
            // codes, and any result other than RESULT_OK, only reach the superclass call.
            switch (requestCode) {
                // 返回 多选结果页面
                case 100:
                    // The viewer's result data is returned with this screen's need_compress, and
                    // this screen closes with it.
                    data.putExtra("need_compress", !mOriginalEnable);
                    setResult(RESULT_OK, data);
                    this.finish();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private FileTraversal mFileTraversal;

    /**
     * Delivered on the main thread because it changes the list and views; event.position indexes
     * mGridItems the same way a grid tap does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckImageEvent(CheckImageEvent event) {
        mItemOptionsListener.onCheckViewClicked(event.position);
    }
}
