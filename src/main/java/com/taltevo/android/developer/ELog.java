/*
 * Passes tag and message straight to android.util.Log at error or info level.
 */
package com.taltevo.android.developer;

import android.util.Log;

/**
 * The app's log.
 */
public class ELog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
