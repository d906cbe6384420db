/*
 * Reads and writes single values in the private SharedPreferences file named PREF_NAME, always
 * reached through the application context. Each getter returns its default when the key is absent.
 */
package com.taltevo.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's local settings, kept in one SharedPreferences file.
 */
public class LocalPreferences {

    public static final String PREF_NAME = "local_preferences";
    public static final String KEY_UID = "uid";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The signed-in account's id; 0 when no one is signed in.
     */
    public static long getUid(Context context) {
        return getLong(context, KEY_UID, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return getPreferences(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, with no
        // result to check.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
