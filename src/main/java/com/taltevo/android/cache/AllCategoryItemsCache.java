/*
 * Stores and reads launch-pad categories per API key through the app's cache content provider.
 * Each CategryItemDTO becomes one row, with its launch-pad items held as a JSON string.
 * deleteOldThenInsertNew sends a whole list to the provider in one call, and getCategoryItems
 * reads the rows for a key back into DTOs through build. Column reads in build depend on the order
 * of PROJECTION.
 */
package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.tools.Utils;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.launchpad.CategryItemDTO;
import com.taltevo.rest.launchpad.LaunchPadItemDTO;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryItemsCache {

    public static final String TABLE_NAME = "table_all_category_items";

    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_API_KEY = "api_key";
    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_CATEGORY_NAME = "category_name";
    public static final String KEY_CATEGORY_ALIGN = "category_align";
    public static final String KEY_CATEGORY_ICON_URL = "category_icon_url";
    public static final String KEY_CATEGORY_ITEMS = "category_items";


    /**
     * The login_account and table_version columns belong to the table, but this class neither
     * writes nor reads them.
     */
    public static final String SQL_CREATE_TABLE = "create table if not exists " + TABLE_NAME + " ("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_API_KEY + " text, "
            + KEY_CATEGORY_ID + " bigint, "
            + KEY_CATEGORY_NAME + " text, "
            + KEY_CATEGORY_ALIGN + " integer, "
            + KEY_CATEGORY_ICON_URL + " text, "
            + KEY_CATEGORY_ITEMS + " text, "
            + "login_account bigint, "
            + "table_version integer" +
            ");";

    /**
     * Order matters: the underscore constants below are positions in this array, with _id at 0.
     */
    public static final String[] PROJECTION = {
            KEY_MAIN_ID,
            KEY_API_KEY,
            KEY_CATEGORY_ID,
            KEY_CATEGORY_NAME,
            KEY_CATEGORY_ALIGN,
            KEY_CATEGORY_ICON_URL,
            KEY_CATEGORY_ITEMS,

    };


    /**
     * Cursor column indexes that match PROJECTION; adding or reordering columns there means
     * updating these.
     */
    private static final int _API_KEY = 1;
    private static final int _CATEGORY_ID = 2;
    private static final int _CATEGORY_NAME = 3;
    private static final int _CATEGORY_ALIGN = 4;
    private static final int _CATEGORY_ICON_URL = 5;
    private static final int _CATEGORY_ITEMS = 6;

    /**
     * The cursor must already sit on a row; null is returned only for a null cursor.
     */
    public static CategryItemDTO build(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        CategryItemDTO dto = new CategryItemDTO();
        dto.setCategryId(cursor.getLong(_CATEGORY_ID));
        dto.setCategryName(cursor.getString(_CATEGORY_NAME));
        // Align is written from the DTO's value and read back as an int narrowed to a byte.
        dto.setCategryAlign((byte) cursor.getInt(_CATEGORY_ALIGN));
        dto.setCategryIconUrl(cursor.getString(_CATEGORY_ICON_URL));

        List<LaunchPadItemDTO> itemDTOs = null;
        try {
            // If the JSON cannot be parsed, the exception is printed and the DTO is returned
            // without its launch-pad items set.
            itemDTOs = GsonHelper.fromJson(cursor.getString(_CATEGORY_ITEMS), new TypeToken<List<LaunchPadItemDTO>>() {}.getType());
            dto.setLaunchPadItems(itemDTOs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return dto;
    }

    private static ContentValues deConstruct(String apiKey, CategryItemDTO dto) {
        ContentValues values = new ContentValues();
        values.put(KEY_API_KEY, apiKey);
        values.put(KEY_CATEGORY_ID, dto.getCategryId());
        values.put(KEY_CATEGORY_NAME, dto.getCategryName());
        values.put(KEY_CATEGORY_ALIGN, dto.getCategryAlign());
        values.put(KEY_CATEGORY_ICON_URL, dto.getCategryIconUrl());
        // The item list is serialized to JSON so it fits one text column; build reverses this with
        // a List<LaunchPadItemDTO> type token.
        values.put(KEY_CATEGORY_ITEMS, GsonHelper.toJson(dto.getLaunchPadItems()));
        return values;
    }
    
    private static final String TAG = AllCategoryItemsCache.class.getSimpleName();

    /**
     * The class-level lock makes concurrent calls within this process take turns.
     */
    public static synchronized void deleteOldThenInsertNew(Context context, String apiKey, List<CategryItemDTO> dtos) {
        if (context == null) {
            return;
        }

        ContentResolver resolver = context.getContentResolver();
        // String.valueOf and sqlEscapeString turn the key into a quoted SQL literal, so quotes
        // inside it cannot close the string early.
        String selection = AllCategoryItemsCache.KEY_API_KEY + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(apiKey));

        // An empty dtos list yields a zero-length array, which is still sent to the provider.
        ContentValues[] contentValues = new ContentValues[dtos.size()];
        for (int i = 0; i < dtos.size(); i++) {
            contentValues[i] = AllCategoryItemsCache.deConstruct(apiKey, dtos.get(i));

        }
        // The uri, selection and new rows are packed into one Bundle and handed to the provider's
        // call method named function_cache, so they reach it in a single request.
        Bundle bundle = CacheUtil.toBundle(CacheProvider.CacheUri.ALL_CATEGORY_ITEMS, selection, null, contentValues);
        resolver.call(CacheProvider.CacheUri.ALL_CATEGORY_ITEMS, "function_cache", null, bundle);
    }

    public static List<CategryItemDTO> getCategoryItems(Context context, String apiKey) {
        // This list is returned as is, so the result is empty rather than null for a null context,
        // a null cursor or no matching rows.
        List<CategryItemDTO> dtos = new ArrayList<>();
        
        if (context == null) {
            return dtos;
        }
        
        ContentResolver resolver = context.getContentResolver();
        String selection = AllCategoryItemsCache.KEY_API_KEY + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(apiKey));
        Cursor cursor = null;
        try {
            cursor = resolver.query(CacheProvider.CacheUri.ALL_CATEGORY_ITEMS, PROJECTION, selection, null, null);

            // moveToFirst guards the do-while, so build never runs on an empty cursor.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                   CategryItemDTO dto = build(cursor);
                    dtos.add(dto);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even if build throws.
            Utils.close(cursor);
        }

        return dtos;
    }



}
