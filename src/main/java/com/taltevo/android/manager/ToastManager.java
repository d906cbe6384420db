/*
 * Shows short or long toasts through the application context, so no activity is held; show is the
 * same as showToastShort.
 */
package com.taltevo.android.manager;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

    public static void show(Context context, String text) {
        showToastShort(context, text);
    }

    public static void showToastShort(Context context, String text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
