/*
 * Both launchers build the same intent with the image list, start position and check limit; only
 * the for-result one adds the pager's offscreen page limit, otherwise 1 is used. onCreate reads
 * these extras, builds the pager and hides the check mark and confirm button when no activity
 * awaits a result. The Image objects in mImages are the shared state: the pager, the check mark
 * and confirm all read their isChecked flag, and only toggleCurrent changes it along with index.
 */
package com.taltevo.android.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.gallery.module.Image;
import com.taltevo.android.gallery.widget.CheckRadioView;
import com.taltevo.android.manager.ToastManager;
import com.taltevo.android.sdk.widget.MildClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the given images from the given position. Opened for a result, an image can be
 * checked while fewer than imgNum are, each change is posted as a CheckImageEvent, and confirm
 * returns the checked images; otherwise it only shows them.
 */
public class ImageViewerActivity extends BaseFragmentActivity {

    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";
    private static final String KEY_IMG_NUM = "img_num";
    private static final String KEY_OFFSCREEN_PAGE_LIMIT = "offscreen_page_limit";

    private ArrayList<Image> mImages;
    private int mImgNum;
    private ViewPager mPager;
    private CheckRadioView mCheck;

    public static void activeActivity(Activity activity, ArrayList<Image> images, int position, int imgNum,
                                      int offscreenPageLimit, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, images, position, imgNum)
                .putExtra(KEY_OFFSCREEN_PAGE_LIMIT, offscreenPageLimit), requestCode);
    }

    public static void activeActivity(Activity activity, ArrayList<Image> images, int position, int imgNum) {
        activity.startActivity(buildIntent(activity, images, position, imgNum));
    }

    private static Intent buildIntent(Activity activity, ArrayList<Image> images, int position, int imgNum) {
        return new Intent(activity, ImageViewerActivity.class)
                .putParcelableArrayListExtra(KEY_IMAGES, images)
                .putExtra(KEY_POSITION, position)
                .putExtra(KEY_IMG_NUM, imgNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        Intent intent = getIntent();
        mImages = intent.getParcelableArrayListExtra(KEY_IMAGES);
        // Read as 0 when absent, and with 0 no image can be checked.
        mImgNum = intent.getIntExtra(KEY_IMG_NUM, 0);

        mPager = findViewById(R.id.pager);
        mPager.setOffscreenPageLimit(intent.getIntExtra(KEY_OFFSCREEN_PAGE_LIMIT, 1));
        mPager.setAdapter(new ImagePagerAdapter());
        mCheck = findViewById(R.id.check);
        View apply = findViewById(R.id.button_apply);
        // getCallingActivity is null when the screen was started with startActivity rather than
        // for a result, so there is nothing to return checks to.
        if (getCallingActivity() == null) {
            mCheck.setVisibility(View.GONE);
            apply.setVisibility(View.GONE);
        }
        // Keeps the check mark in step with the page shown.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCheck.setChecked(mImages.get(position).isChecked);
            }
        });
        mPager.setCurrentItem(intent.getIntExtra(KEY_POSITION, 0), false);
        // Set directly because no page change is dispatched when the start position is already the
        // pager's current item, as for position 0.
        mCheck.setChecked(mImages.get(mPager.getCurrentItem()).isChecked);

        MildClickListener listener = new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                if (v.getId() == R.id.check) {
                    toggleCurrent();
                } else {
                    confirm();
                }
            }
        };
        mCheck.setOnClickListener(listener);
        apply.setOnClickListener(listener);
    }

    private void toggleCurrent() {
        int position = mPager.getCurrentItem();
        Image image = mImages.get(position);
        // Counted before the change, so a newly checked image gets the next number: with two
        // checked, it becomes index 3.
        int checkedNum = getCheckedImages().size();
        if (!image.isChecked) {
            // At the limit only the toast shows; nothing changes and no event is posted.
            if (checkedNum >= mImgNum) {
                ToastManager.showToastShort(this, getString(R.string.toast_image_multi_chooser, mImgNum));
                return;
            }
            image.isChecked = true;
            image.index = checkedNum + 1;
        } else {
            image.isChecked = false;
            // Renumbers the rest so checked indexes stay 1 to n without gaps: unchecking index 2
            // of 1, 2, 3 turns 3 into 2.
            for (Image other : mImages) {
                if (other.index > image.index) {
                    other.index--;
                }
            }
            // Integer.MIN_VALUE is never greater than any index, so an unchecked image is never
            // renumbered by the loop above.
            image.index = Integer.MIN_VALUE;
        }
        mCheck.setChecked(image.isChecked);
        // Posted after the flag and number change, so a subscriber sees the new state at that
        // position.
        EventBus.getDefault().post(new CheckImageEvent(position));
    }

    /**
     * Keeps the order of mImages, not the order of index.
     */
    private ArrayList<Image> getCheckedImages() {
        ArrayList<Image> checked = new ArrayList<Image>();
        for (Image image : mImages) {
            if (image.isChecked) {
                checked.add(image);
            }
        }
        return checked;
    }

    private void confirm() {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        // The caller reads the checked images from the "files" extra of the result intent.
        bd.putParcelableArrayList("files", getCheckedImages());
        intent.putExtras(bd);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a new ImageView loaded from the image's file path and returned as its own
         * key, which is why isViewFromObject compares by identity and destroyItem removes that
         * same view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageURI(Uri.fromFile(new File(mImages.get(position).urlPath)));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
