/*
 * Opens the single cache.db SQLite database and creates the entity and category item tables from
 * the SQL strings kept in their cache classes.
 */
package com.taltevo.android.cache.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltevo.android.cache.AllCategoryItemsCache;
import com.taltevo.android.cache.EntityCache;

/**
 * The cache database behind CacheProvider.
 */
public class CacheDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cache.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade when the database is next opened.
     */
    static final int DB_VERSION = 91;
    private static CacheDBHelper sInstance;

    private CacheDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so concurrent first calls create one helper; it keeps the application context,
     * so no activity is held.
     */
    public static synchronized CacheDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CacheDBHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(EntityCache.SQL_CRATE_TABLE);
        db.execSQL(AllCategoryItemsCache.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reruns the creation statements; no rows are migrated here.
        onCreate(db);
    }
}
