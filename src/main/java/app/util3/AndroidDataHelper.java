/*
 * Maps cursor rows into a list of BackendEntry objects, and offers small helpers for a one-entry
 * Bundle, string building and a settings lookup. The loader callbacks have empty bodies, so
 * results and errors given to them have no effect.
 */
package app.util3;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.setting.g;
import com.mbridge.msdk.setting.h;

import java.util.ArrayList;

import app.provider.BackendEntry;
import app.storage.StorageCallbacks;
import backend.BackendType;
import backend.CursorMapper;
import schema.BackendTypes;
import loader.DataLoader;
import loader.LoadResult;

public final class AndroidDataHelper implements CursorMapper, StorageCallbacks.Callback, DataLoader.Listener {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Chains c.m().b() into the handler's d and returns its result unchanged.
     */
    public static g settingsFor(h settingHandler) {
        return settingHandler.d(c.m().b());
    }

    public static StringBuilder appendLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Result is prefix, text, then the char; prefix "a", text "b" and '!' give "ab!".
     */
    public static String appendChar(char suffix, String prefix, String text) {
        return new StringBuilder(prefix).append(text).append(suffix).toString();
    }

    @Override
    public void onError(Exception error) {

    }

    @Override
    public void onResult(LoadResult result) {

    }

    @Override
    public Object apply(Object cursor) {
        Cursor cursor2 = (Cursor) cursor;
        ArrayList arrayList = new ArrayList();
        // Reads from the cursor's current position onward, so rows already passed are not
        // included.
        while (cursor2.moveToNext()) {
            // Columns are read by fixed index: 1 for the name, 2 for the backend type code and 3
            // for the Base64 payload; column 0 is not read.
            String string = cursor2.getString(1);
            // A null name aborts the whole mapping with NullPointerException, so no partial list
            // is returned.
            if (string == null) {
                throw new NullPointerException("Null backendName");
            }
            BackendType backendType = BackendTypes.fromCode(cursor2.getInt(2));
            String encoded = cursor2.getString(3);
            // A null column stays null; otherwise flag 0 selects default Base64 decoding, and
            // malformed text throws IllegalArgumentException.
            byte[] bytes = encoded == null ? null : Base64.decode(encoded, 0);
            arrayList.add(new BackendEntry(string, bytes, backendType));
        }
        return arrayList;
    }
}
