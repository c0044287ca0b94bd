package com.common.impl.amazon.https;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fire TV remote tokens are kept per device in token.db, one row per id. */
@RunWith(RobolectricTestRunner.class)
public class TokenCacheTest {
    private static void offMainThread(Runnable task) throws InterruptedException {
        Thread thread = new Thread(task);
        thread.start();
        thread.join();
    }

    @Test
    public void tokenIsStoredOncePerDeviceAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TokenCache.INSTANCE.init(context);
        offMainThread(() -> TokenCache.INSTANCE.add("fire-tv-1", "first"));
        offMainThread(() -> TokenCache.INSTANCE.add("fire-tv-1", "second"));
        offMainThread(() -> TokenCache.INSTANCE.add("fire-tv-2", "other"));

        assertEquals("other", TokenCache.INSTANCE.getToken("fire-tv-2"));
        assertEquals("", TokenCache.INSTANCE.getToken("unknown"));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("token.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT token FROM token_data WHERE id = ?", new String[]{"fire-tv-1"})) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("second", cursor.getString(0));
        } finally {
            db.close();
        }
    }
}
