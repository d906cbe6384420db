/*
 * Stores the JS cache version string in the app's local preferences under KEY_JS_CACHE_VERSION.
 */
package com.taltevo.android.manager;

import android.content.Context;

import com.taltevo.android.preferences.LocalPreferences;

public class SharedPreferenceManager {

    public static final String KEY_JS_CACHE_VERSION = "js_cache_version";

    public static void saveJsCacheVersion(Context context, String version) {
        // Saved with apply, so the write to disk is asynchronous.
        LocalPreferences.saveString(context, KEY_JS_CACHE_VERSION, version);
    }
}
