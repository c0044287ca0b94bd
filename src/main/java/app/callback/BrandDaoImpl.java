/*
 * Reads every row of the brand table through the Room database and turns each row into a Brand
 * built from its brand_id and nullable brand_name. getList acquires a pooled query, checks that no
 * suspending transaction is active, runs the query on the caller's thread and walks the cursor
 * once. The cursor and the query are handed back in the finally block.
 */
package app.callback;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.common.infrared.InfraredDatabase_Impl;
import infrared.model.Brand;

import java.util.ArrayList;

public final class BrandDaoImpl implements ListProvider<ArrayList<Brand>>
{
    public final InfraredDatabase_Impl database;
    
    public BrandDaoImpl(final InfraredDatabase_Impl database) {
        this.database = database;
    }
    
    @Override
    public final ArrayList<Brand> getList() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM brand", 0);
        final InfraredDatabase_Impl database = this.database;
        // Room fails fast here if this thread is inside a suspending transaction, before any query
        // runs.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "brand_name");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final ArrayList<Brand> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL brand_name becomes a null name, not an empty string.
                list.add(new Brand(cursor.getInt(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2)));
                cursor.getInt(columnIndex3);
            }
            return list;
        }
        finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query goes
            // back to Room's pool in every case.
            cursor.close();
            query.release();
        }
    }
}
