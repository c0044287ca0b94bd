/*
 * Loads the stored remote keys of one brand from decode_remote, ordered by remote_index_id
 * ascending, and maps each row into an EncodeRemote. It follows the same Room steps as the brand
 * lookup: acquire a pooled query, bind the brand id, assert no suspending transaction, read the
 * cursor, then close and release in finally. A brand with no rows gives an empty list.
 */
package app.callback;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.common.infrared.InfraredDatabase_Impl;
import infrared.model.EncodeRemote;

import java.util.ArrayList;

public final class RemoteKeyDaoImpl implements IndexedListProvider<ArrayList<EncodeRemote>>
{
    public final InfraredDatabase_Impl database;
    
    public RemoteKeyDaoImpl(final InfraredDatabase_Impl database) {
        this.database = database;
    }
    
    @Override
    public final ArrayList<EncodeRemote> getList(final int n) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM decode_remote WHERE brand_id= ? ORDER BY remote_index_id ASC", 1);
        // Binds the brand id to the single placeholder; the index is 1-based and must stay within
        // the argument count of 1 given to acquire.
        query.bindLong(1, n);
        final InfraredDatabase_Impl database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            // Each lookup throws if the column is absent, so a schema change fails here before any
            // row is read.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand_id");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "remote_index_id");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "key_name");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "ir_carrier_frequency");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "key_value");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final ArrayList<EncodeRemote> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor order differs from column order: key_name, key_value, brand_id,
                // category_id, remote_index_id, then ir_carrier_frequency. Swapping two of the int
                // arguments would compile but store wrong values. NULL text columns become null.
                list.add(new EncodeRemote((cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4)), (cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6)), cursor.getInt(columnIndex), cursor.getInt(columnIndex2), cursor.getInt(columnIndex3), cursor.getInt(columnIndex5)));
                cursor.getInt(columnIndex7);
            }
            return list;
        }
        finally {
            // Closes the cursor and returns the query to the pool even if mapping a row throws.
            cursor.close();
            query.release();
        }
    }
}
