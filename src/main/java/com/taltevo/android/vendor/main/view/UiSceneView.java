/*
 * Switches between one inflated scene view and a separate content view. updateUIStatus shows the
 * content only for LOADING_SUCCESS; every other scene shows the scene view, with a spinner while
 * LOADING. For EMPTY and LOADING_FAILED the message is posted with a delay, and its text is picked
 * from the scene that is current when it runs. The message ids, the delay and the retry listener
 * are read when used.
 */
package com.taltevo.android.vendor.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltevo.android.R;

/**
 * Shows a content view's loading, empty and failed scenes over it; tapping the failed scene asks
 * to retry.
 */
public class UiSceneView {

    public enum UiScene {
        LOADING, LOADING_SUCCESS, LOADING_FAILED, EMPTY
    }

    public interface OnUiSceneRetryListener {
        void onUiSceneRetry();
    }

    private final View mContentView;
    private final View mView;
    private final View mProgress;
    private final TextView mMsg;
    private int mFailedMsg;
    private int mEmptyMsg;
    private long mDelayMillis;
    private UiScene mScene;
    private OnUiSceneRetryListener mRetryListener;

    public UiSceneView(Context context, View contentView) {
        mContentView = contentView;
        mView = LayoutInflater.from(context).inflate(R.layout.view_ui_scene, null);
        mProgress = mView.findViewById(R.id.scene_progress);
        mMsg = mView.findViewById(R.id.scene_msg);
        mMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only in the failed scene. In the empty scene the same text does
                // nothing.
                if (mScene == UiScene.LOADING_FAILED && mRetryListener != null) {
                    mRetryListener.onUiSceneRetry();
                }
            }
        });
    }

    public void setFailedMsg(int resId) {
        mFailedMsg = resId;
    }

    public void setEmptyMsg(int resId) {
        mEmptyMsg = resId;
    }

    public void setEmptyOrFailedShowDelayMillis(long delayMillis) {
        mDelayMillis = delayMillis;
    }

    public View getView() {
        return mView;
    }

    public void setOnRetryListener(OnUiSceneRetryListener listener) {
        mRetryListener = listener;
    }

    public void updateUIStatus(final UiScene scene) {
        mScene = scene;
        // Cancels a message still pending from an earlier call, so a late empty or failed text
        // never shows over a newer scene such as LOADING.
        mView.removeCallbacks(mShowMsg);
        mContentView.setVisibility(scene == UiScene.LOADING_SUCCESS ? View.VISIBLE : View.GONE);
        mView.setVisibility(scene == UiScene.LOADING_SUCCESS ? View.GONE : View.VISIBLE);
        mProgress.setVisibility(scene == UiScene.LOADING ? View.VISIBLE : View.GONE);
        mMsg.setVisibility(View.GONE);
        if (scene == UiScene.EMPTY || scene == UiScene.LOADING_FAILED) {
            // With a delay of 300, the scene view shows no text for 300 ms before the message
            // appears. The default of 0 posts it for the next pass of the message queue.
            mView.postDelayed(mShowMsg, mDelayMillis);
        }
    }

    private final Runnable mShowMsg = new Runnable() {
        @Override
        public void run() {
            mMsg.setText(mScene == UiScene.EMPTY ? mEmptyMsg : mFailedMsg);
            mMsg.setVisibility(View.VISIBLE);
        }
    };
}
