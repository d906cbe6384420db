/*
 * Crops one image through a UCropFragment at a fixed aspect ratio and maximum output size read
 * from the launching Intent, with zoom and 90-degree rotation as the only edits. The bottom
 * original text is enabled once the user rotates or zooms, and tapping its layout resets both and
 * disables it again. Apply asks the fragment to crop and save. The fragment then calls
 * onCropFinish, which on success returns the output path with RESULT_OK and closes, and on error
 * only logs.
 */
package com.taltevo.android.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropFragmentCallback;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;

/**
 * 图片裁剪 Activity
 */
public class ImageCropActivity extends BaseFragmentActivity implements UCropFragmentCallback {

    private ImageView mRotate;
    private TextView mButtonBack;
    private TextView mButtonApply;
    private UCropFragment fragment;
    private LinearLayout mOriginalLayout;
    private TextView mOriginalText;
    /**
     * Cleared by the first scale callback, after which every scale callback enables the original
     * text.
     */
    private boolean isFirstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since a window feature cannot be requested once content
        // is set; it removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_crop);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        Intent intent = getIntent();
        // cropImageUri and resultPath have no defaults; both go straight into UCrop.of as source
        // and destination.
        Uri inputUri = intent.getParcelableExtra("cropImageUri");
        Uri outPut = intent.getParcelableExtra("resultPath");
        // With no extras set, the crop uses a 3:2 ratio and an output of at most 120 by 80 pixels.
        int ratioX = intent.getIntExtra("aspectX", 3);
        int ratioY = intent.getIntExtra("aspectY", 2);
        int maxResultX = intent.getIntExtra("outputX", 120);
        int maxResultY = intent.getIntExtra("outputY", 80);


        Log.d("aaa", ratioX + "," + ratioY + "," + maxResultX +","+ maxResultY);
        UCrop uCrop = UCrop.of(inputUri, outPut);
        uCrop = uCrop.withMaxResultSize(maxResultX, maxResultY);

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);
        // Free-style cropping is off, so the frame stays at the single ratio registered below as
        // option 0.
        options.setFreeStyleCropEnabled(false);
        options.setAspectRatioOptions(0,
                new AspectRatio("RATIO", ratioX, ratioY));
        // All three gesture slots are SCALE, so a gesture can zoom but not rotate; rotation
        // happens only through the rotate view.
        options.setAllowedGestures(UCropActivity.SCALE,
                UCropActivity.SCALE,
                UCropActivity.SCALE);

        // setupFragment reads the options back from uCrop's Intent extras, so they are attached
        // first.
        uCrop.withOptions(options);
        setupFragment(uCrop);

        mRotate = findViewById(R.id.img_rotate);
        mRotate.setOnClickListener(mildClickListener);
        mButtonBack = findViewById(R.id.button_back);
        mButtonApply = findViewById(R.id.button_apply);
        mButtonBack.setOnClickListener(mildClickListener);
        mButtonApply.setOnClickListener(mildClickListener);

        mOriginalLayout = findViewById(R.id.originalLayout);
        mOriginalLayout.setOnClickListener(mildClickListener);

        mOriginalText = findViewById(R.id.original_text);

        // Starts disabled because nothing has been rotated or zoomed yet.
        updateBottomToolbar(false);
    }

    private void updateBottomToolbar(boolean enabled) {
        if (enabled) {
            mOriginalText.setEnabled(true);
        } else {
            mOriginalText.setEnabled(false);
        }
    }

    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            switch (v.getId()) {
                case R.id.img_rotate:
                    fragment.rotateByAngle(-90);
                    updateBottomToolbar(true);
                    break;
                case R.id.button_back:
                    finish();
                    break;
                case R.id.originalLayout:
                    // Undoes both rotation and zoom, so the original text goes back to disabled.
                    fragment.resetRotation();
                    fragment.resetScale();
                    updateBottomToolbar(false);
                    break;
                case R.id.button_apply:
                    // Cropping needs the fragment attached, and before that the tap does nothing;
                    // the result comes back later through onCropFinish.
                    if (fragment.isAdded()) {
                        fragment.cropAndSaveImage();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setupFragment(UCrop uCrop) {

        // The fragment takes the input and output URIs, the max size and the options from the
        // Bundle that UCrop builds for its own activity Intent.
        fragment = UCropFragment.newInstance(uCrop.getIntent(this).getExtras());
        fragment.setScaleListener(new UCropFragment.ScaleListener() {
                       @Override
                       public void onScale(float scaleValue) {
                           // the first scale callback comes from the initial layout, not from the user
                           if (isFirstIn) {
                               isFirstIn = false;
                           } else {
                               updateBottomToolbar(true);
                           }
                       }
                   }
        );
        // commitAllowingStateLoss lets the add go through even after state has been saved, though
        // the transaction is then not kept across a restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, "UCropFragment")
                .commitAllowingStateLoss();

        setupViews(uCrop.getIntent(this).getExtras());
    }

    public void setupViews(Bundle args) {
        setupAppBar();
    }

    private void setupAppBar() {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.hide();
        }
    }

    @Override
    public void loadingProgress(boolean showLoader) {
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // Result codes other than RESULT_OK and UCrop.RESULT_ERROR are ignored.
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(result.mResultData);
                break;
        }
    }

    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // A null output leaves the screen open with no result set.
        if (null != resultUri) {
            // Save output image path
            Log.e("handleCropResult", resultUri.getPath());
            // The caller reads result-path as an absolute file path, and need_compress is always
            // true for cropped output.
            result.putExtra("result-path", new File(resultUri.getPath()).getAbsolutePath());
            result.putExtra("need_compress", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // Errors are only logged; the screen stays open and no result is set.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("handleCropError", "handleCropError: ", cropError);
        }
    }

    public void removeFragmentFromScreen() {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

}
