/*
 * Stand-in for the callback of the uCrop fork's crop fragment (the fork is not served; the real
 * uCrop 2.2.0 does the cropping). The activity that hosts UCropFragment implements it.
 */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
