/*
 * Stand-in for the uCrop fork's crop fragment (the fork is not served). It hosts the real
 * UCropView of uCrop 2.2.0, applies the options of a UCrop intent's extras to it and hands every
 * operation to it; the result goes to the host's UCropFragmentCallback.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.ArrayList;

/**
 * Unlike the library's crop fragment, which inflates its own layout with scale, rotate and
 * aspect-ratio controls, this stub returns a bare UCropView and leaves those controls to the host
 * through its public methods.
 */
public class UCropFragment extends Fragment {

    private static final int GESTURE_SCALE = 1;
    private static final int GESTURE_ROTATE = 2;
    private static final int GESTURE_ALL = 3;

    public interface ScaleListener {
        void onScale(float scaleValue);
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    private UCropFragmentCallback callback;
    private ScaleListener scaleListener;
    private GestureCropImageView cropImageView;
    /** The image's matrix as first laid out: what a reset goes back to. */
    private Matrix loadedMatrix;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UCropView uCropView = new UCropView(inflater.getContext(), null);
        cropImageView = uCropView.getCropImageView();
        Bundle args = getArguments();

        cropImageView.setMaxResultImageSizeX(args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0));
        cropImageView.setMaxResultImageSizeY(args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0));
        uCropView.getOverlayView().setFreestyleCropEnabled(args.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));
        int[] gestures = args.getIntArray(UCrop.Options.EXTRA_ALLOWED_GESTURES);
        if (gestures != null) {
            // Only the first entry of the allowed-gestures array is read, and it holds for the
            // whole session; the library applies the entry for whichever control tab is selected.
            cropImageView.setScaleEnabled(gestures[0] == GESTURE_ALL || gestures[0] == GESTURE_SCALE);
            cropImageView.setRotateEnabled(gestures[0] == GESTURE_ALL || gestures[0] == GESTURE_ROTATE);
        }
        ArrayList<AspectRatio> ratios = args.getParcelableArrayList(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        int selected = args.getInt(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0);
        if (ratios != null && selected < ratios.size()) {
            AspectRatio ratio = ratios.get(selected);
            cropImageView.setTargetAspectRatio(ratio.getAspectRatioX() / ratio.getAspectRatioY());
        }

        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                callback.loadingProgress(false);
            }

            @Override
            public void onLoadFailure(Exception e) {
                finishWithError(e);
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
                if (loadedMatrix == null) {
                    loadedMatrix = new Matrix(cropImageView.getImageMatrix());
                }
                if (scaleListener != null) {
                    scaleListener.onScale(currentScale);
                }
            }
        });
        try {
            callback.loadingProgress(true);
            cropImageView.setImageUri((Uri) args.getParcelable(UCrop.EXTRA_INPUT_URI),
                    (Uri) args.getParcelable(UCrop.EXTRA_OUTPUT_URI));
        } catch (Exception e) {
            finishWithError(e);
        }
        return uCropView;
    }

    public void rotateByAngle(int angle) {
        cropImageView.postRotate(angle);
        cropImageView.setImageToWrapCropBounds();
    }

    public void resetRotation() {
        cropImageView.postRotate(-cropImageView.getCurrentAngle());
        cropImageView.setImageToWrapCropBounds();
    }

    public void resetScale() {
        cropImageView.cancelAllAnimations();
        cropImageView.setImageMatrix(loadedMatrix);
    }

    public void cropAndSaveImage() {
        Bundle args = getArguments();
        String format = args.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME, Bitmap.CompressFormat.JPEG.name());
        callback.loadingProgress(true);
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.valueOf(format),
                args.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90), new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                        callback.loadingProgress(false);
                        // The success intent carries only the output URI; the library's result
                        // also holds the crop's aspect ratio, width, height and offsets.
                        callback.onCropFinish(new UCropResult(Activity.RESULT_OK, new Intent()
                                .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)));
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        finishWithError(t);
                    }
                });
    }

    private void finishWithError(Throwable t) {
        callback.loadingProgress(false);
        callback.onCropFinish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t)));
    }
}
