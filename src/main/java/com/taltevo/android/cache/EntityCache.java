/*
 * Caches Entity objects in the entity table of the app's cache content provider, matching rows by
 * a numeric id together with an entity type. build and deConstruct convert between cursor rows and
 * Entity, and reads rely on the positions in PROJECTION. The read methods return the first match,
 * the newest row for an id, every row of a type, or a row count, and close each cursor in finally.
 * update inserts or overwrites one entity, updateAll hands all rows of a type to the provider in
 * one call or deletes that type when given nothing, and delete removes by type and id.
 */
package com.taltevo.android.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;

import com.taltevo.android.cache.provider.CacheProvider;
import com.taltevo.android.entity.Entity;
import com.taltevo.android.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class EntityCache {
    
    private static final String TAG = EntityCache.class.getSimpleName();
    
    public static final String TABLE_NAME = "table_entity";
    
    public static final String KEY_MAIN_ID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_ENTITY_TYPE = "entity_type";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_DISPLAY_NAME = "display_name";
    public static final String KEY_JSON = "json";
    
    public static final String KEY_COMMUNITY_TYPE = "community_type";
    public static final String KEY_COMMUNITY = "community";
    
    public static final String KEY_COMMUNITY_ID = "community_id";
    public static final String KEY_REGION = "region";
    public static final String KEY_REGION_ID = "region_id";
    public static final String KEY_DEFAULT_FORUM_ID = "default_forum_id";
    public static final String KEY_FEEDBACK_FORUM_ID = "feedback_forum_id";
    
    /**
     * This table has the same trailing login_account and table_version columns as
     * AllCategoryItemsCache, and this class neither writes nor reads them.
     */
    public static final String SQL_CRATE_TABLE = "create table if not exists " + TABLE_NAME + " ("
            + KEY_MAIN_ID + " integer primary key autoincrement, "
            + KEY_ID + " bigint, "
            + KEY_ENTITY_TYPE + " text, "
            + KEY_AVATAR + " text, "
            + KEY_DISPLAY_NAME + " text, "
            + KEY_JSON + " text, "
            + KEY_COMMUNITY_TYPE + " integer, "
            + KEY_COMMUNITY + " text, "
            + KEY_COMMUNITY_ID + " bigint, "
            + KEY_REGION + " text, "
            + KEY_REGION_ID + " bigint, "
            + KEY_DEFAULT_FORUM_ID + " bigint, "
            + KEY_FEEDBACK_FORUM_ID + " bigint, "
            + "login_account bigint, "
            + "table_version integer" + 
            "); ";
    
    /**
     * The order here defines the index constants below; build reads by those positions, not by
     * name.
     */
    public static final String[] PROJECTION = {
        KEY_MAIN_ID,
        KEY_ID,
        KEY_ENTITY_TYPE,
        KEY_AVATAR,
        KEY_DISPLAY_NAME,
        KEY_JSON,
        KEY_COMMUNITY_TYPE,
        KEY_COMMUNITY,
        KEY_COMMUNITY_ID,
        KEY_REGION,
        KEY_REGION_ID,
        KEY_DEFAULT_FORUM_ID,
        KEY_FEEDBACK_FORUM_ID,
    };
    
    /**
     * Positions 0 to 12 in PROJECTION; keep both in step whenever columns change.
     */
    public static final int _MAIN_ID = 0;
    public static final int _ID = 1;
    public static final int _ENTITY_TYPE = 2;
    public static final int _AVATAR = 3;
    public static final int _DISPLAY_NAME = 4;
    public static final int _JSON = 5;
    public static final int _COMMUNITY_TYPE = 6;
    public static final int _COMMUNITY = 7;
    public static final int _COMMUNITY_ID = 8;
    public static final int _REGION = 9;
    public static final int _REGION_ID = 10;
    public static final int _DEFAULT_FORUM_ID = 11;
    public static final int _FEEDBACK_FORUM_ID = 12;
    
    /**
     * The cursor must already be on a row; null is returned only for a null cursor.
     */
    public static Entity build(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        
        // The constructor order differs from the column order (display name before avatar and
        // type), so each argument is picked by its constant, not in sequence.
        Entity entity = new Entity(cursor.getLong(_ID), cursor.getString(_DISPLAY_NAME), 
                cursor.getString(_AVATAR), cursor.getString(_ENTITY_TYPE),  
                cursor.getString(_JSON), (byte)cursor.getInt(_COMMUNITY_TYPE), 
                cursor.getString(_COMMUNITY), cursor.getLong(_COMMUNITY_ID),
                cursor.getString(_REGION), cursor.getLong(_REGION_ID), 
                cursor.getLong(_DEFAULT_FORUM_ID), cursor.getLong(_FEEDBACK_FORUM_ID));
        return entity;
    }
    
    /**
     * _id is left out, so an insert gets a new autoincrement value and an update keeps the
     * existing one.
     */
    public static ContentValues deConstruct(Entity entity) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, entity.getId());
        values.put(KEY_ENTITY_TYPE, entity.getEntityType());
        values.put(KEY_DISPLAY_NAME, entity.getDisplayName());
        values.put(KEY_AVATAR, entity.getAvatar());
        values.put(KEY_JSON, entity.getEntityJson());

        values.put(KEY_COMMUNITY_TYPE, entity.getCommunityType());
        values.put(KEY_COMMUNITY, entity.getCommunity());
        values.put(KEY_COMMUNITY_ID, entity.getCommunityId());
        values.put(KEY_REGION, entity.getRegion());
        values.put(KEY_REGION_ID, entity.getRegionId());

        values.put(KEY_DEFAULT_FORUM_ID, entity.getDefaultForumId());
        values.put(KEY_FEEDBACK_FORUM_ID, entity.getFeedbackForumId());
        return values;
    }

    /*Cache action methods*/
    public static Entity get(Context context, String entityType, long entityId) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The id is a long and is concatenated as is; the type goes through sqlEscapeString
            // and becomes a quoted literal.
            String selection = KEY_ID + " = " + entityId + " AND " + KEY_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(entityType));
            cursor = resolver.query(CacheProvider.CacheUri.ENTITY, PROJECTION, selection, null, null);
            if(cursor == null) {
                return null;
            }
            // The loop returns on its first row, so when duplicates exist only the first row the
            // provider yields is built.
            while(cursor.moveToNext()) {
                return build(cursor);
            }
        }finally {
            Utils.close(cursor);
        }
        
        return null;
    }
    
    public static Entity getById(Context context, long id) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            String selection = KEY_ID + " = " + id;
            // Sorting by _id descending makes the most recently inserted row with this id, of any
            // type, the one returned.
            cursor = resolver.query(CacheProvider.CacheUri.ENTITY, PROJECTION, selection, null, KEY_MAIN_ID + " DESC");
            if(cursor == null) {
                return null;
            }
            while(cursor.moveToNext()) {
                return build(cursor);
            }
        }finally {
            Utils.close(cursor);
        }
        
        return null;
    }
    
    public static List<Entity> getByEntityType(Context context, String entityType) {
        ContentResolver resolver = context.getContentResolver();
        List<Entity> list = new ArrayList<Entity>();
        Cursor cursor = null;
        try {
            String selection = KEY_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(entityType));
            cursor = resolver.query(CacheProvider.CacheUri.ENTITY, PROJECTION, selection, null, null);
            // A null cursor yields an empty list; no path here returns null.
            if(cursor == null) {
                return list;
            }
            while(cursor.moveToNext()) {
                Entity e = build(cursor);
                list.add(e);
            }
        }finally {
            Utils.close(cursor);
        }
        
        return list;
    }

    /**
     * The class-level lock keeps the query-then-write sequences of two callers in this process
     * from interleaving.
     */
    public static synchronized void update(Context context, Entity entity) {
        if(entity != null) {
            ContentResolver resolver = context.getContentResolver();
            String selection = KEY_ID + " = " + entity.getId() + " AND " + KEY_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(entity.getEntityType()));
            Cursor cursor = null;
            try {
                cursor = resolver.query(CacheProvider.CacheUri.ENTITY, PROJECTION, 
                		selection, null, null);
                // If rows match, resolver.update runs once per matching row, each time with the
                // same selection, so every match ends up with the same values; with no match, a
                // new row is inserted.
                if(cursor != null && cursor.getCount() > 0) {
                    while(cursor.moveToNext()) {
                        resolver.update(CacheProvider.CacheUri.ENTITY, deConstruct(entity), selection, null);
                    }
                }else {
                    resolver.insert(CacheProvider.CacheUri.ENTITY, deConstruct(entity));
                }
            }finally {
                Utils.close(cursor);
            }
        }
    }
    
    public static synchronized void updateAll(Context context, String entityType, List<Entity> list) {
        String selection = KEY_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(entityType));
        ContentResolver resolver = context.getContentResolver();
        // A null or empty list only deletes the rows of this type and never reaches the provider's
        // call method.
        if(list == null || list.size() == 0) {
        	resolver.delete(CacheProvider.CacheUri.ENTITY, selection, null);
            return;
        }
        
        ContentValues[] contentValues = new ContentValues[list.size()];
        for(int i = 0; i < list.size(); i ++) {
            contentValues[i] = deConstruct(list.get(i));
        }
        // The rows, uri and type selection are packed into one Bundle for the provider's
        // function_cache call, the same path AllCategoryItemsCache uses.
        Bundle bundle = CacheUtil.toBundle(CacheProvider.CacheUri.ENTITY, selection, null, contentValues);
        resolver.call(CacheProvider.CacheUri.ENTITY, "function_cache", null, bundle);
    }
    
    public static void delete(Context context, String entityType, long entityId) {
    	ContentResolver resolver = context.getContentResolver();
        // Every row matching both the type and the id is removed, including duplicates.
        String selection = KEY_ENTITY_TYPE + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(entityType)) + " AND " + KEY_ID + " = " + entityId;
        
        resolver.delete(CacheProvider.CacheUri.ENTITY, selection, null);
    }
    
    public static int getCount(Context context) {
    	ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // All rows in the table are counted regardless of type; the return inside try still
            // runs the finally that closes the cursor.
            cursor = resolver.query(CacheProvider.CacheUri.ENTITY, PROJECTION, null, null, null);
            // A null cursor counts as 0 rows.
            if(cursor == null) {
                return 0;
            }
            return cursor.getCount();
        }finally {
            Utils.close(cursor);
        }
    }
    /*End Cache action methods*/
}
