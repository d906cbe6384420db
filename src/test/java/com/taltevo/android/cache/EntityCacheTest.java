/*
 * Tests EntityCache, which stores Entity rows keyed by type and id for the signed-in account. The
 * static signIn and entity helpers are shared with the other cache test classes, which use them to
 * pick an account and to build sample rows.
 */
package com.taltevo.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.taltevo.android.entity.Entity;
import com.taltevo.android.preferences.LocalPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EntityCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the uid straight into the preferences file that LocalPreferences names, using commit
     * so the value is stored synchronously before the next cache call.
     */
    public static void signIn(Context context, long uid) {
        context.getSharedPreferences(LocalPreferences.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putLong(LocalPreferences.KEY_UID, uid).commit();
    }

    static Entity entity(long id, String type, String name) {
        // Every other field gets a fixed value. The avatar is "avatar/" plus the id, the community
        // id is 9 and the feedback forum id is 5, and the assertions below read these back.
        return new Entity(id, name, "avatar/" + id, type, "{}", (byte) 1, "Park", 9L, "East", 3L, 4L, 5L);
    }

    @Test
    public void cachesEntitiesThroughTheProvider() {
        // The cache database lives as long as the process: each test signs in its own account.
        signIn(context, 101L);
        EntityCache.update(context, entity(10, "user", "Ann"));
        EntityCache.update(context, entity(11, "user", "Bob"));
        EntityCache.update(context, entity(10, "group", "Garden"));

        Entity ann = EntityCache.get(context, "user", 10);
        assertEquals("Ann", ann.getDisplayName());
        assertEquals("avatar/10", ann.getAvatar());
        assertEquals(9L, ann.getCommunityId());
        assertEquals(5L, ann.getFeedbackForumId());
        // Ids repeat across types: id 10 exists as a user and as a group, so the three updates
        // made three rows, and getById returns the group's name here.
        assertEquals("Garden", EntityCache.getById(context, 10).getDisplayName());
        assertEquals(2, EntityCache.getByEntityType(context, "user").size());
        assertEquals(3, EntityCache.getCount(context));

        // updateAll replaces every row of one type. Users 10 and 11 go and users 12 and 13 come
        // in, and with the group the count stays at 3.
        EntityCache.updateAll(context, "user", Arrays.asList(entity(12, "user", "Cy"), entity(13, "user", "Di")));
        assertNull(EntityCache.get(context, "user", 10));
        assertEquals("Cy", EntityCache.get(context, "user", 12).getDisplayName());
        assertEquals(3, EntityCache.getCount(context));

        EntityCache.delete(context, "user", 12);
        assertNull(EntityCache.get(context, "user", 12));
        // After 12 is deleted, one user is left; the empty updateAll removes it as well, leaving
        // only the group.
        EntityCache.updateAll(context, "user", Collections.emptyList());
        assertEquals(1, EntityCache.getCount(context));
    }

    @Test
    public void updateInsertsANewEntityAndRewritesACachedOne() {
        signIn(context, 102L);
        EntityCache.update(context, entity(20, "user", "Eve"));
        assertEquals("Eve", EntityCache.get(context, "user", 20).getDisplayName());

        // A second update for the same type and id rewrites the row in place, so the name changes
        // and the count stays at 1.
        EntityCache.update(context, entity(20, "user", "Eva"));
        assertEquals("Eva", EntityCache.get(context, "user", 20).getDisplayName());
        assertEquals(1, EntityCache.getCount(context));
    }
}
