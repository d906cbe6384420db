/*
 * Drives CacheProvider through the ContentResolver on its entity URI. It checks that every
 * operation reaches only the signed-in account's rows and that an id appended to the URI narrows
 * an operation to one row. Rows are built with EntityCache.deConstruct and counted by querying
 * with its projection.
 */
package com.taltevo.android.cache.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.taltevo.android.cache.EntityCache;
import com.taltevo.android.entity.Entity;
import com.taltevo.android.cache.EntityCacheTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheProviderTest {

    private static final Uri ENTITY = CacheProvider.CacheUri.ENTITY;
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    private void signIn(long uid) {
        EntityCacheTest.signIn(context, uid);
    }

    /**
     * Returns the URI the provider hands back for the new row; the second test takes it apart as
     * the entity URI plus a final id segment.
     */
    private Uri insert(long id, String name) {
        return resolver.insert(ENTITY, EntityCache.deConstruct(
                new Entity(id, name, null, "user", null, (byte) 0, null, 0, null, 0, 0, 0)));
    }

    private int count(Uri uri) {
        try (Cursor cursor = resolver.query(uri, EntityCache.PROJECTION, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void anotherAccountsRowsStayApart() {
        signIn(201L);
        insert(1, "mine");
        signIn(202L);
        insert(2, "theirs");

        // Signed in as 202, query, update and delete with no selection each reach only the one row
        // inserted under 202.
        assertEquals(1, count(ENTITY));
        ContentValues values = new ContentValues();
        values.put(EntityCache.KEY_DISPLAY_NAME, "renamed");
        assertEquals(1, resolver.update(ENTITY, values, null, null));
        assertEquals(1, resolver.delete(ENTITY, null, null));
        resolver.bulkInsert(ENTITY, new ContentValues[]{EntityCache.deConstruct(
                new Entity(3, "bulk", null, "user", null, (byte) 0, null, 0, null, 0, 0, 0))});
        assertEquals(1, count(ENTITY));

        // Back as 201, the first row is untouched, and the row bulk-inserted under 202 cannot be
        // seen.
        signIn(201L);
        assertEquals("mine", EntityCache.get(context, "user", 1).getDisplayName());
        assertNull(EntityCache.get(context, "user", 3));
    }

    @Test
    public void singleRowUrisAddressOneRow() {
        signIn(203L);
        Uri first = insert(1, "a");
        Uri second = insert(2, "b");
        assertEquals(ENTITY, Uri.parse(first.toString().substring(0, first.toString().lastIndexOf('/'))));

        assertEquals(1, count(first));
        ContentValues values = new ContentValues();
        values.put(EntityCache.KEY_DISPLAY_NAME, "b2");
        assertEquals(1, resolver.update(second, values, null, null));
        // The row id from the URI and the extra selection both apply, so a selection naming
        // another id matches nothing and updates 0 rows.
        assertEquals(0, resolver.update(second, values, EntityCache.KEY_ID + " = 1", null));
        assertEquals("b2", EntityCache.get(context, "user", 2).getDisplayName());

        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(1, count(ENTITY));
        // getType on a URI with an id appended still reports the directory MIME type.
        assertEquals("vnd.android.cursor.dir/vnd.taltevo.phenix.entity",
                resolver.getType(ContentUris.withAppendedId(ENTITY, 7)));
        insert(3, "c");
        // Rows 2 and 3 remain, yet the limit query parameter caps the result at one row.
        assertEquals(1, count(Uri.parse(ENTITY + "?limit=1")));
    }
}
