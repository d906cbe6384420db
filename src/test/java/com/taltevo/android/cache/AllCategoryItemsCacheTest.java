/*
 * Exercises the category cache, which stores lists of categories per api key for the signed-in
 * account, each category carrying nested launch pad items. deleteOldThenInsertNew replaces the
 * rows of one key, and getCategoryItems rebuilds the DTOs, with their items, in the order they
 * were written.
 */
package com.taltevo.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.launchpad.CategryItemDTO;
import com.taltevo.rest.launchpad.LaunchPadItemDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllCategoryItemsCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a category whose align is always 2 and whose icon URL is "icon/" plus the id. The
     * launch pad items are parsed from a JSON array with Gson, so each test can write them inline.
     */
    private static CategryItemDTO category(long id, String name, String itemsJson) {
        CategryItemDTO dto = new CategryItemDTO();
        dto.setCategryId(id);
        dto.setCategryName(name);
        dto.setCategryAlign((byte) 2);
        dto.setCategryIconUrl("icon/" + id);
        dto.setLaunchPadItems(GsonHelper.fromJson(itemsJson, new TypeToken<List<LaunchPadItemDTO>>() {}.getType()));
        return dto;
    }

    @Test
    public void replacesTheCategoriesOfOneApiKey() {
        // Uid 103 is used by no other test here, so rows written under other accounts do not enter
        // these counts.
        EntityCacheTest.signIn(context, 103L);
        AllCategoryItemsCache.deleteOldThenInsertNew(context, "home", Arrays.asList(
                category(1, "Services", "[{\"id\":5,\"itemName\":\"Repair\"},{\"id\":6,\"itemName\":\"Parking\"}]"),
                category(2, "Life", "[]")));
        AllCategoryItemsCache.deleteOldThenInsertNew(context, "work", Collections.singletonList(category(3, "Office", "[]")));

        List<CategryItemDTO> home = AllCategoryItemsCache.getCategoryItems(context, "home");
        assertEquals(2, home.size());
        assertEquals("Services", home.get(0).getCategryName());
        assertEquals(Byte.valueOf((byte) 2), home.get(0).getCategryAlign());
        assertEquals("icon/1", home.get(0).getCategryIconUrl());
        // Index 1 is the second element of the JSON array, so the items keep their array order
        // through the round trip.
        assertEquals("Parking", home.get(0).getLaunchPadItems().get(1).getItemName());

        // function_cache removes only the rows its selection names, then inserts the new ones.
        AllCategoryItemsCache.deleteOldThenInsertNew(context, "home", Collections.singletonList(category(4, "News", "[]")));
        // Replacing "home" leaves only the new category 4, while the "work" row written earlier is
        // untouched.
        assertEquals(Long.valueOf(4), AllCategoryItemsCache.getCategoryItems(context, "home").get(0).getCategryId());
        assertEquals(1, AllCategoryItemsCache.getCategoryItems(context, "home").size());
        assertEquals("Office", AllCategoryItemsCache.getCategoryItems(context, "work").get(0).getCategryName());

        // An empty list still clears the key: the old rows are deleted and nothing is inserted.
        AllCategoryItemsCache.deleteOldThenInsertNew(context, "work", Collections.emptyList());
        assertTrue(AllCategoryItemsCache.getCategoryItems(context, "work").isEmpty());
    }
}
