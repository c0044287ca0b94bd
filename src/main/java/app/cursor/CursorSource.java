/*
 * Single-method callback that runs a query for a URI and returns a Cursor.
 */
package app.cursor;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
    Cursor query(Uri uri);
}
