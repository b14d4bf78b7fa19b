/*
 * Defines the single table behind the user-info provider: its database file name, schema version,
 * table name and column names. The provider uses these column constants to build its projection
 * map. onCreate builds the CREATE TABLE statement from the same constants, and onUpgrade drops the
 * table and rebuilds it by calling onCreate. SQL errors in either step are logged and not
 * rethrown.
 */
package com.taldevex.xbed.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UserInfoDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "UserInfo.db";
    /**
     * Raising this number makes the platform call onUpgrade, which drops the table, so every
     * cached row is lost.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "user_infos";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TOKEN = "token";
    public static final String COLUMN_COUPON_ACTIVITY_COUNT = "couponActivityCount";
    public static final String COLUMN_FACE_RECOGNITION = "faceRecognition";
    public static final String COLUMN_HEAD_IMG = "headImg";
    public static final String COLUMN_ID_NO = "idNo";
    public static final String COLUMN_ID_RECOGNITION = "idRecognition";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_REALNAME = "realname";
    public static final String COLUMN_XDOLLAR_VALUE = "xdollarValue";

    private static final String TAG = UserInfoDbHelper.class.getSimpleName();

    public UserInfoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            StringBuilder sb = new StringBuilder();
            // The id column is an autoincrement primary key, which is where the provider's
            // inserted row ids come from. IF NOT EXISTS lets onUpgrade call this again without
            // error if the drop did not happen.
            sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).
                    append("(").append(COLUMN_ID).append(" INTEGER primary key autoincrement,").
                    append(COLUMN_TOKEN).append(" TEXT,").
                    append(COLUMN_COUPON_ACTIVITY_COUNT).append(" INTEGER,").
                    append(COLUMN_FACE_RECOGNITION).append(" INTEGER,").
                    append(COLUMN_HEAD_IMG).append(" TEXT,").
                    append(COLUMN_ID_NO).append(" TEXT,").
                    append(COLUMN_ID_RECOGNITION).append(" INTEGER,").
                    append(COLUMN_PHONE).append(" TEXT,").
                    append(COLUMN_REALNAME).append(" TEXT,").
                    append(COLUMN_XDOLLAR_VALUE).append(" INTEGER").
                    append(")");
            // A failure here is printed and logged only. The helper still counts the database as
            // created at this version.
            try {
                db.execSQL(sb.toString());
            } catch (SQLException sqle) {
                sqle.printStackTrace();
                Log.e(TAG, sqle.getMessage());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db != null) {
            try {
                // The table has to be dropped before onCreate runs. Otherwise IF NOT EXISTS would
                // keep the old schema.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            } catch (SQLException sqle) {
                sqle.printStackTrace();
                Log.e(TAG, sqle.getMessage());
            }
            onCreate(db);
        }
    }
}
