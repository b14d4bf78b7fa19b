/*
 * Exposes one SQLite table of cached user fields through a content provider, so other components
 * can read and change it through a content resolver by URI. Every operation goes to the same table
 * no matter which URI is passed, and selection strings and arguments are handed straight to
 * SQLite. Each write notifies observers of a URI, and each query cursor is registered on the URI
 * it was asked for, so cursors that are watching refresh after a write. The database helper is
 * created in onCreate and must exist before any other method runs.
 */
package com.taldevex.xbed.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class UserContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.taldevex.xbed.usercaches";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/userInfo");
    /**
     * Maps each column to itself. Once this map is set on the query builder, a projection may only
     * name these columns, and a null projection returns all of them.
     */
    private static final Map<String, String> PROJECTION_MAP = new HashMap<>();
    private UserInfoDbHelper dbHelper;

    static {
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_ID, UserInfoDbHelper.COLUMN_ID);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_TOKEN, UserInfoDbHelper.COLUMN_TOKEN);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_COUPON_ACTIVITY_COUNT, UserInfoDbHelper.COLUMN_COUPON_ACTIVITY_COUNT);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_FACE_RECOGNITION, UserInfoDbHelper.COLUMN_FACE_RECOGNITION);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_HEAD_IMG, UserInfoDbHelper.COLUMN_HEAD_IMG);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_ID_NO, UserInfoDbHelper.COLUMN_ID_NO);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_ID_RECOGNITION, UserInfoDbHelper.COLUMN_ID_RECOGNITION);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_PHONE, UserInfoDbHelper.COLUMN_PHONE);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_REALNAME, UserInfoDbHelper.COLUMN_REALNAME);
        PROJECTION_MAP.put(UserInfoDbHelper.COLUMN_XDOLLAR_VALUE, UserInfoDbHelper.COLUMN_XDOLLAR_VALUE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(UserInfoDbHelper.TABLE_NAME, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the caller's values before insert, and turns a null argument into an empty set.
        ContentValues v = (values == null) ? new ContentValues() : new ContentValues(values);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri rowUri = null;
        long rowId = db.insert(UserInfoDbHelper.TABLE_NAME, null, v);
        // SQLite returns -1 when the insert fails. In that case the method returns null and sends
        // no notification. For example, if the URI is CONTENT_URI and the new row id is 7, the
        // method returns and notifies CONTENT_URI/7.
        if (rowId > 0) {
            rowUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(rowUri, null);
        }
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper. The database file is opened later, on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new UserInfoDbHelper(getContext());
        return true;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is not parsed for a row id. Row filtering comes only from the selection and its
        // arguments.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(UserInfoDbHelper.TABLE_NAME);
        builder.setProjectionMap(PROJECTION_MAP);
        Cursor c = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the requested URI, so a notifyChange from insert, update or delete on
        // that URI can refresh it.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // As with delete, a null selection updates every row, and the notification is sent
        // whatever the count.
        int count = db.update(UserInfoDbHelper.TABLE_NAME, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
}
