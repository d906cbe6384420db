/*
 * Builds Bundles holding a cache write's URI, selection, selection arguments and rows under fixed
 * string keys.
 */
package com.taltevo.android.cache;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;

public class CacheUtil {

    /**
     * Packs a delete-then-insert for CacheProvider's "function_cache" call.
     */
    public static Bundle toBundle(Uri uri, String selection, String[] selectionArgs, ContentValues[] contentValues) {
        // The reader must unpack with these same four keys; a null selection or argument array is
        // stored as null.
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        bundle.putString("selection", selection);
        bundle.putStringArray("selectionArgs", selectionArgs);
        bundle.putParcelableArray("contentValues", contentValues);
        return bundle;
    }
}
