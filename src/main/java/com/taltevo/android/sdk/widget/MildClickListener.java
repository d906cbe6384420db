package com.taltevo.android.sdk.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click and ignores those that follow it too quickly.
 */
public abstract class MildClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onMildClick(v);
        }
    }

    public abstract void onMildClick(View view);
}
