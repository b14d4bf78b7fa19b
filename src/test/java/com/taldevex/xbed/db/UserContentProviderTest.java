/*
 * Runs UserContentProvider through the application's ContentResolver: registers it under
 * AUTHORITY, inserts a row with a token and a phone, updates the token by phone, reads it back,
 * then deletes it.
 */
package com.taldevex.xbed.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.taldevex.xbed.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user cache provider keeps a logged-in user's row and gives it back through its authority. */
@RunWith(RobolectricTestRunner.class)
public class UserContentProviderTest {

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void storesUpdatesAndDeletesTheCachedUser() {
        // Registers the provider under its authority, so resolver calls on CONTENT_URI reach it.
        Robolectric.setupContentProvider(UserContentProvider.class, UserContentProvider.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(UserInfoDbHelper.COLUMN_TOKEN, "token-1");
        values.put(UserInfoDbHelper.COLUMN_PHONE, "13800000000");
        Uri row = resolver.insert(UserContentProvider.CONTENT_URI, values);
        assertNotNull(row);

        ContentValues update = new ContentValues();
        update.put(UserInfoDbHelper.COLUMN_TOKEN, "token-2");
        // The ? placeholder is filled from the argument array, and a count of 1 shows exactly one
        // row matched the phone.
        assertEquals(1, resolver.update(UserContentProvider.CONTENT_URI, update,
                UserInfoDbHelper.COLUMN_PHONE + "=?", new String[]{"13800000000"}));
        try (Cursor c = resolver.query(UserContentProvider.CONTENT_URI,
                new String[]{UserInfoDbHelper.COLUMN_TOKEN}, null, null, null)) {
            // A single row also shows that the update changed the existing row rather than adding
            // one.
            assertEquals(1, c.getCount());
            // A new cursor sits before the first row, so it must be moved there before getString
            // can read.
            c.moveToFirst();
            assertEquals("token-2", c.getString(0));
        }
        // A null selection deletes every row; 1 shows the inserted row was the only one.
        assertEquals(1, resolver.delete(UserContentProvider.CONTENT_URI, null, null));
    }
}
