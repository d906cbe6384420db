package com.taltevo.android.tools;

import android.database.Cursor;

public class Utils {

    /**
     * True for null and for an empty or blank string.
     */
    public static boolean isNullString(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
