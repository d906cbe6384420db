/*
 * Maps content URIs under a single authority onto tables of a local SQLite cache and serves query,
 * insert, bulk insert, update and delete on them, plus a combined delete-then-insert reached
 * through call(). Each URI in sItems gets two UriMatcher codes, one for the whole table and one
 * for a numeric row id, and dividing a code by two finds its entry again. Every read and write is
 * scoped to the logged-in account: selections are wrapped with a login_account filter, and written
 * rows are stamped with that account and the cache database version. Successful writes notify
 * observers of the URI, and query cursors register for those same notifications.
 */
package com.taltevo.android.cache.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltevo.android.preferences.LocalPreferences;

import java.util.ArrayList;

public class CacheProvider extends ContentProvider {
    /**
     * Every CacheUri shares this prefix and adds one path segment, and the matcher registers that
     * segment under this URI's authority.
     */
    private static final String URI_HEAD = "content://com.taltevo.android.kangli.phoenix.cacheprovider/";

    public interface CacheUri {
        Uri CONTENT_USER_URI = Uri.parse(URI_HEAD + "user");
        Uri CONTENT_NGROUP = Uri.parse(URI_HEAD + "neighbor_group");
        Uri CONTENT_DRAFT = Uri.parse(URI_HEAD + "draft");

        Uri BASE_MESSAGE = Uri.parse(URI_HEAD + "base_message");
        Uri CONVERSATION_MESSAGE = Uri.parse(URI_HEAD + "conversation_message");
        Uri SESSION_STORE = Uri.parse(URI_HEAD + "session_store");
        Uri MESSAGE_SNAPSHOT = Uri.parse(URI_HEAD + "message_snapshot");
        Uri ASSIST_INFO = Uri.parse(URI_HEAD + "assist_info");

        Uri CONTENT_POST = Uri.parse(URI_HEAD + "post");

        Uri CONTENT_GROUP_MANAGER_APPLY = Uri.parse(URI_HEAD + "group_manager_apply");
        Uri CONTENT_GROUP_MEMBER_APPLY = Uri.parse(URI_HEAD + "group_member_apply");

        Uri CONTENT_LAUNCHPAD_LAYOUT = Uri.parse(URI_HEAD + "launchpad_layout");
        Uri CONTENT_LAUNCHPAD_ITEMS = Uri.parse(URI_HEAD + "launchpad_items");
        Uri CONTENT_BANNER = Uri.parse(URI_HEAD + "banner");

        Uri PATH_REFERENCE = Uri.parse(URI_HEAD + "path_reference");

        Uri QRCODE = Uri.parse(URI_HEAD + "qrcode");

        Uri ENTITY = Uri.parse(URI_HEAD + "entity");
        Uri SCENE = Uri.parse(URI_HEAD + "scene");

        Uri CONTACT = Uri.parse(URI_HEAD + "contact");

        Uri CONTENT_TOPIC_QUERY_FILTER = Uri.parse(URI_HEAD + "topic_query_filter");
        Uri CONTENT_TOPIC_SEND_SCOPE = Uri.parse(URI_HEAD + "topic_send_scope");

        Uri CONTENT_BULLETIN_FILTER_CACHE = Uri.parse(URI_HEAD + "bulletin_filter_cache");

        Uri ACTIVITY = Uri.parse(URI_HEAD + "activity");

        Uri CONTENT_WIFI_SETTING_LIST_CACHE = Uri.parse(URI_HEAD + "wifi_setting_list_cache");
        Uri CONTENT_NEWS_CACHE = Uri.parse(URI_HEAD + "news_cache");
        // 门禁
        Uri ACLINK_LOG_CACHE = Uri.parse(URI_HEAD + "aclink_log_cache");
        // 活动category
        Uri ACTIVITY_CATEGORY_CACHE = Uri.parse(URI_HEAD + "activity_category_cache");
        // 服务联盟分类
        Uri SERVICE_ALLIANCE_CACHE = Uri.parse(URI_HEAD + "service_alliance_cache");
        // 我的房屋列表
        Uri APARTMENT_CACHE = Uri.parse(URI_HEAD + "apartment_cache");
        // 工作流审批
        Uri APPROVAL_CACHE = Uri.parse(URI_HEAD + "approval_cache");
        // group members cache
        Uri GROUP_MEMBERS_CACHE = Uri.parse(URI_HEAD + "group_members");
        // 服务联盟 公告 区域
        Uri PROMOTION_ENTITIES_CACHE = Uri.parse(URI_HEAD + "promotion_entities_cache");
        // 地址地图信息
        Uri COMMUNITY_MAP_CACHE = Uri.parse(URI_HEAD + "community_map_cache");
        // 考勤月份状态信息
        Uri PUNCH_MONTH_STATUS_CACHE = Uri.parse(URI_HEAD + "punch_month_status_cache");
        // 考勤日状态信息
        Uri PUNCH_DAY_STATUS_CACHE = Uri.parse(URI_HEAD + "punch_day_status_cache");
        //地址
        Uri COMMUNITY_SCENE = Uri.parse(URI_HEAD + "community_scene");
        Uri WORKFLOW_SEAERCH = Uri.parse(URI_HEAD + "workflow_search");

        Uri ORGANIZATION_CACHE = Uri.parse(URI_HEAD + "organization");

        Uri SCENCE_CONTACT_V2_CACHE = Uri.parse(URI_HEAD + "scene_contact_v2");

        // 企业详情缓存
        Uri ENTERPRISE_DETAIL_CACHE = Uri.parse(URI_HEAD + "enterprise_detail_cache");
        //场景认证管理列表
        Uri AUTH_COMMUNITY_CACHE = Uri.parse(URI_HEAD + "auth_community_cache");

        Uri AUTH_BUILDING_CACHE = Uri.parse(URI_HEAD + "auth_building_cache");

        Uri AUTH_APARTMENT_CACHE = Uri.parse(URI_HEAD + "auth_apartment_cache");
        // 所有分类下的分类项缓存
        Uri ALL_CATEGORY_ITEMS = Uri.parse(URI_HEAD + "all_category_items");

    }
    /**
     * Method name recognised by call(); its extras carry "uri", "selection", "selectionArgs" and
     * "contentValues".
     */
    public final static String FUNCTION_CACHE = "function_cache";

    /**
     * List position decides the matcher codes: entry i answers code 2*i for the table and 2*i+1
     * for a row. A CacheUri with no entry here, such as CONTENT_USER_URI, matches nothing, so
     * every operation on it throws IllegalArgumentException.
     */
    private static final ArrayList<ProviderItem> sItems = new ArrayList<>();

    /**
     * Pairs a URI with its backing table; the URI is kept so insert can build row URIs from the
     * table URI.
     */
    private static class ProviderItem {
        public ProviderItem(Uri uri, String tableName) {
            this.tableName = tableName;
            this.uri = uri;
        }

        public String getMimeType() {
            // Single-row URIs return this same dir type. For the draft URI this gives
            // "vnd.android.cursor.dir/vnd.taltevo.phenix.draft".
            return "vnd.android.cursor.dir/vnd.taltevo.phenix." + uri.getLastPathSegment();
        }

        String tableName;
        Uri uri;
    }

    static {
        // Adding, removing or reordering entries shifts the codes of every later entry.
        sItems.add(new ProviderItem(CacheUri.CONTENT_NGROUP, "table_neighbor_group"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_DRAFT, "table_draft"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_GROUP_MANAGER_APPLY, "table_group_manager_apply"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_GROUP_MEMBER_APPLY, "table_group_member_apply"));

        sItems.add(new ProviderItem(CacheUri.BASE_MESSAGE, "table_base_message"));
        sItems.add(new ProviderItem(CacheUri.CONVERSATION_MESSAGE, "table_conversation_message"));
        sItems.add(new ProviderItem(CacheUri.SESSION_STORE, "table_session_store"));
        sItems.add(new ProviderItem(CacheUri.MESSAGE_SNAPSHOT, "table_message_snapshot"));
        sItems.add(new ProviderItem(CacheUri.ASSIST_INFO, "table_assist_info"));

        sItems.add(new ProviderItem(CacheUri.CONTENT_POST, "table_post_cache"));

        // uri, table
        sItems.add(new ProviderItem(CacheUri.CONTENT_LAUNCHPAD_LAYOUT, "table_launchpad_layout"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_LAUNCHPAD_ITEMS, "table_launchpad_items"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_BANNER, "table_banners"));
        sItems.add(new ProviderItem(CacheUri.PATH_REFERENCE, "table_path_config"));
        sItems.add(new ProviderItem(CacheUri.QRCODE, "table_qrcode"));
        sItems.add(new ProviderItem(CacheUri.ENTITY, "table_entity"));
        sItems.add(new ProviderItem(CacheUri.SCENE, "table_scene"));

        sItems.add(new ProviderItem(CacheUri.CONTACT, "table_contact"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_TOPIC_QUERY_FILTER, "table_topic_query_filter"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_TOPIC_SEND_SCOPE, "table_topic_send_scope"));

        sItems.add(new ProviderItem(CacheUri.CONTENT_BULLETIN_FILTER_CACHE, "table_bulletin_filter_cache"));

        sItems.add(new ProviderItem(CacheUri.ACTIVITY, "table_activity"));

        sItems.add(new ProviderItem(CacheUri.CONTENT_WIFI_SETTING_LIST_CACHE, "table_wifi_setting_list_cache"));
        sItems.add(new ProviderItem(CacheUri.CONTENT_NEWS_CACHE, "table_news_cache"));
        sItems.add(new ProviderItem(CacheUri.ACLINK_LOG_CACHE, "table_aclink_log"));
        sItems.add(new ProviderItem(CacheUri.ACTIVITY_CATEGORY_CACHE, "table_activity_category"));
        sItems.add(new ProviderItem(CacheUri.SERVICE_ALLIANCE_CACHE, "table_service_alliance"));
        sItems.add(new ProviderItem(CacheUri.APARTMENT_CACHE, "table_apartment"));
        sItems.add(new ProviderItem(CacheUri.APPROVAL_CACHE, "table_approval"));
        sItems.add(new ProviderItem(CacheUri.GROUP_MEMBERS_CACHE, "table_group_members"));
        sItems.add(new ProviderItem(CacheUri.PROMOTION_ENTITIES_CACHE, "table_promotion_entities"));
        sItems.add(new ProviderItem(CacheUri.COMMUNITY_MAP_CACHE, "table_map"));
        sItems.add(new ProviderItem(CacheUri.PUNCH_MONTH_STATUS_CACHE, "table_punch_month_status"));
        sItems.add(new ProviderItem(CacheUri.PUNCH_DAY_STATUS_CACHE, "table_punch_day_status"));
        sItems.add(new ProviderItem(CacheUri.COMMUNITY_SCENE, "table_community_scene"));

        sItems.add(new ProviderItem(CacheUri.ORGANIZATION_CACHE, "table_organization"));

        sItems.add(new ProviderItem(CacheUri.SCENCE_CONTACT_V2_CACHE, "table_scene_contact_v2"));
        sItems.add(new ProviderItem(CacheUri.WORKFLOW_SEAERCH, "table_workflow_search"));
        sItems.add(new ProviderItem(CacheUri.ENTERPRISE_DETAIL_CACHE, "table_enterprise"));
        sItems.add(new ProviderItem(CacheUri.AUTH_COMMUNITY_CACHE, "table_auth_community"));
        sItems.add(new ProviderItem(CacheUri.AUTH_BUILDING_CACHE, "table_auth_building"));
        sItems.add(new ProviderItem(CacheUri.AUTH_APARTMENT_CACHE, "table_auth_apartment"));
        sItems.add(new ProviderItem(CacheUri.ALL_CATEGORY_ITEMS, "table_all_category_items"));
    }

    private CacheDBHelper cacheDBHelper;

    private static final UriMatcher sUriMatcher;

    static {
        // This static block runs after the one filling sItems because static initialisers run in
        // textual order, so the list is complete when the loop reads it. For example,
        // CONTENT_NGROUP at index 0 gets "neighbor_group" as code 0 and "neighbor_group/5" as code
        // 1, while CONTENT_DRAFT at index 1 gets codes 2 and 3.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // even codes match the whole table, odd codes a single row id
        int size = sItems.size();
        for (int i = 0; i < size; i++) {
            ProviderItem item = sItems.get(i);
            sUriMatcher.addURI(item.uri.getAuthority(),
                    item.uri.getLastPathSegment(), i * 2);
            sUriMatcher.addURI(item.uri.getAuthority(),
                    item.uri.getLastPathSegment() + "/#", i * 2 + 1);
        }
    }

    @Override
    public boolean onCreate() {
        // The helper is fetched once here and reused by every operation, each of which asks it for
        // the database.
        cacheDBHelper = CacheDBHelper.getInstance(getContext());
        return true;
    }

    private void notifyUriChange(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        // A null observer means every observer registered for this URI or its descendants is
        // notified.
        resolver.notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        // Row and table forms share an entry: "draft/7" matches code 3, and 3 / 2 = 1 selects the
        // draft entry.
        int uriCode = sUriMatcher.match(uri);
        if (uriCode < 0) {
            throw new IllegalArgumentException("Unsupported URI " + uri);
        } else {
            return sItems.get(uriCode / 2).getMimeType();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] args, String sortOrder) {

        // Reads use the writable database too.
        SQLiteDatabase db = cacheDBHelper.getWritableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        int match = sUriMatcher.match(uri);
        if ((match % 2) != 0) { // a single entry
            // The "#" wildcard only matches digits, so the second path segment is a number; for
            // ".../draft/7" the segments are ["draft", "7"] and the clause becomes _id=7.
            // SQLiteQueryBuilder ANDs this clause with the selection.
            qb.appendWhere("_id=" + uri.getPathSegments().get(1));
        }

        // Throws IllegalArgumentException for a URI the matcher does not know.
        qb.setTables(getTableName(uri));
        // Optional "limit" query parameter becomes the LIMIT clause; when it is absent the value
        // is null and all rows come back.
        String limit = uri.getQueryParameter("limit");

        // The caller's args bind only to placeholders in their own selection, because the account
        // id and row id are written into the SQL as literals.
        Cursor c = qb.query(db, projection, appendUser(selection), args, null, null,
                sortOrder, limit);
        // Lets the cursor's observers hear notifyUriChange on the same URI after later writes.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    synchronized
    public int delete(Uri uri, String selection, String[] args) {
        // Runs under the provider's lock, shared with insert, update and deleteTHENbulkInsert, and
        // inside a transaction ended in the finally block.
        SQLiteDatabase db = cacheDBHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            int count = 0;
            String table = getTableName(uri);

            int match = sUriMatcher.match(uri);
            if ((match % 2) != 0) { // a single entry
                String id = uri.getPathSegments().get(1);
                // For "draft/7" with selection "status=1" this builds "_id=7 AND (status=1)", and
                // appendUser turns it into "login_account=<uid> AND (_id=7 AND (status=1))".
                String where = "_id=" + id;
                String extraWhere = TextUtils.isEmpty(selection) ? null
                        : " AND (" + selection + ")";
                selection = extraWhere == null ? where : where + extraWhere;
            }

            if (selection == null) { // delete all
                // With a null selection "1" matches every row, but appendUser still confines the
                // delete to the current account's rows. An empty selection is left as it is and
                // appendUser drops it.
                selection = "1";
            }

            count = db.delete(table, appendUser(selection), args);

            db.setTransactionSuccessful();

            // Observers are only told when at least one row was removed.
            if (count > 0) {
                notifyUriChange(uri);
            }
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] cvs) {

        SQLiteDatabase db = cacheDBHelper.getWritableDatabase();
        // Guards against a helper that returns no database before any transaction starts.
        if (db == null) {
            throw new IllegalStateException("Couldn't open database for " + uri);
        }
        String table = getTableName(uri);
        db.beginTransaction();
        int ret = 0;

        // The account id is read once, so every row in this batch gets the same owner.
        long loginAccount = LocalPreferences.getUid(getContext());

        try {
            // ret is the array length, so null slots, which are skipped, and inserts that fail
            // still count toward the returned number and the notification check.
            ret = cvs.length;
            for (int i = 0; i < ret; i++) {
                if (cvs[i] != null) {
                    // Stamping writes into the caller's ContentValues objects. login_account makes
                    // the row visible to later appendUser filters, and table_version records the
                    // cache database version.
                    cvs[i].put("login_account", loginAccount);
                    cvs[i].put("table_version", CacheDBHelper.DB_VERSION);
                    db.insert(table, null, cvs[i]);
                }
            }

            // All rows are committed together when endTransaction runs, and an exception before
            // this line rolls back the whole batch.
            db.setTransactionSuccessful();
            if (ret > 0) {
                notifyUriChange(uri);
            }
        } finally {
            db.endTransaction();
        }
        return ret;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = null;
        // Only FUNCTION_CACHE is handled here, and it returns a null Bundle; any other method name
        // goes to the ContentProvider default.
        if (FUNCTION_CACHE.equals(method)) {
            // The URI arrives as a Parcelable and the rows as a Parcelable array that is cast back
            // to ContentValues[].
            Uri uri = extras.getParcelable("uri");
            String selection = extras.getString("selection");
            String[] selectionArgs = extras.getStringArray("selectionArgs");
            ContentValues[] contentValues = (ContentValues[]) extras.getParcelableArray("contentValues");
            this.deleteTHENbulkInsert(uri, selection, selectionArgs, contentValues);
        } else {
            bundle = super.call(method, arg, extras);
        }
        return bundle;
    }

    synchronized
    public void deleteTHENbulkInsert(Uri uri, String selection, String[] args,
                                     ContentValues[] cvs) {

        // Deletion and insertion share one transaction, so the old rows are replaced by the new
        // ones in a single commit, and a failure anywhere leaves the table unchanged.
        SQLiteDatabase db = cacheDBHelper.getWritableDatabase();
        if (db == null) {
            throw new IllegalStateException("Couldn't open db for " + uri);
        }

        String table = getTableName(uri);
        int count = 0;
        int ret = 0;
        long loginAccount = LocalPreferences.getUid(getContext());

        try {
            db.beginTransaction();

            int match = sUriMatcher.match(uri);
            // Builds the selection with the same row-id merge and "1" default as delete, so the
            // removal is limited to the current account.
            if ((match % 2) != 0) { // a single entry
                String id = uri.getPathSegments().get(1);
                String where = "_id=" + id;
                String extraWhere = TextUtils.isEmpty(selection) ? null
                        : " AND (" + selection + ")";
                selection = extraWhere == null ? where : where + extraWhere;
            }

            if (selection == null) { // delete all
                selection = "1";
            }

            count = db.delete(table, appendUser(selection), args);

            ret = cvs.length;
            // Inserted rows are stamped with the account id and version exactly as in bulkInsert,
            // with null slots skipped.
            for (int i = 0; i < ret; i++) {
                if (cvs[i] != null) {
                    cvs[i].put("login_account", loginAccount);
                    cvs[i].put("table_version", CacheDBHelper.DB_VERSION);
                    db.insert(table, null, cvs[i]);
                }
            }

            db.setTransactionSuccessful();
            // One notification covers both steps and fires when rows were deleted or the array was
            // non-empty.
            if ((count + ret) > 0) {
                notifyUriChange(uri);
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    synchronized
    public Uri insert(Uri uri, ContentValues cv) {
        SQLiteDatabase db = cacheDBHelper.getWritableDatabase();

        try {
            db.beginTransaction();
            String table = getTableName(uri);
            // Stamps the account id so the new row passes the appendUser filter used by later
            // reads.
            cv.put("login_account", LocalPreferences.getUid(getContext()));
            cv.put("table_version", CacheDBHelper.DB_VERSION);
            // SQLiteDatabase.insert returns -1 on failure, and the method then falls through to
            // return null without notifying anyone.
            long rowID = db.insert(table, null, cv);
            db.setTransactionSuccessful();

            if (rowID > -1) {
                // getUri reduces the URI to its table form first, so inserting through ".../draft"
                // or ".../draft/7" with new row id 12 both yield ".../draft/12".
                Uri uri2 = ContentUris.withAppendedId(getUri(uri), rowID);
                notifyUriChange(uri2);
                return uri2;
            }
        } finally {
            db.endTransaction();
        }
        return null;
    }

    @Override
    synchronized
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = cacheDBHelper.getWritableDatabase();
        int ret = 0;

        try {
            db.beginTransaction();
            String table = getTableName(uri);

            // Row URIs merge _id with the caller's selection as in delete. No "1" default is
            // needed because appendUser always yields a clause.
            int match = sUriMatcher.match(uri);
            if ((match % 2) != 0) { // a single entry
                String id = uri.getPathSegments().get(1);
                String where = "_id=" + id;
                String extraWhere = TextUtils.isEmpty(selection) ? null
                        : " AND (" + selection + ")";
                selection = extraWhere == null ? where : where + extraWhere;
            }

            // Only rows owned by the current account can match, and the caller's selectionArgs
            // still bind to their own placeholders.
            selection = appendUser(selection);

            // Matched rows already carry this account id, so setting it again leaves ownership
            // unchanged while refreshing table_version.
            values.put("login_account", LocalPreferences.getUid(getContext()));
            values.put("table_version", CacheDBHelper.DB_VERSION);
            ret = db.update(table, values, selection, selectionArgs);

            // Notifies only when rows changed.
            if (ret > 0) {
                notifyUriChange(uri);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ret;
    }

    // restricts every statement to rows of the logged-in account
    private String appendUser(String selection) {
        // For uid 42 and selection "type=?" the result is "login_account=42 AND (type=?)"; a null
        // or empty selection gives just "login_account=42". The parentheses keep an OR inside the
        // caller's selection from escaping the account filter.
        StringBuilder sb = new StringBuilder();
        sb.append("login_account");
        sb.append('=');
        sb.append(LocalPreferences.getUid(getContext()));

        if (selection != null && selection.length() > 0) {
            sb.append(" AND ");
            sb.append('(');
            sb.append(selection);
            sb.append(')');
        }

        return sb.toString();
    }

    private String getTableName(Uri uri) {
        // The table form and the row form both map to the same table through uriCode / 2.
        int uriCode = sUriMatcher.match(uri);
        if (uriCode < 0) {
            throw new IllegalArgumentException("Unsupported URI " + uri);
        } else {
            return sItems.get(uriCode / 2).tableName;
        }
    }

    private Uri getUri(Uri uri) {
        // Returns the registered table URI, dropping any row id from the given URI.
        int uriCode = sUriMatcher.match(uri);
        if (uriCode < 0) {
            throw new IllegalArgumentException("Unsupported URI " + uri);
        } else {
            return sItems.get(uriCode / 2).uri;
        }
    }

}
