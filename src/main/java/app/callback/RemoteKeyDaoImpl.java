package app.callback;

import android.database.Cursor;

import app.crashlytics.marker.SqlStatement;
import com.common.infrared.InfraredDatabase_Impl;
import dbutil.LazyFactory;
import infrared.model.EncodeRemote;

import java.util.ArrayList;

/**
 * Loads the key rows of one brand from decode_remote, ordered by remote_index_id ascending.
 */
public final class RemoteKeyDaoImpl implements IndexedListProvider
{
    public final InfraredDatabase_Impl database;
    
    public RemoteKeyDaoImpl(final InfraredDatabase_Impl database) {
        this.database = database;
    }
    
    @Override
    public final ArrayList getList(final int n) {
        // The count of 1 matches the single ? placeholder, as 0 does for the unparameterised brand
        // query.
        final SqlStatement query = SqlStatement.acquire(1, "SELECT * FROM decode_remote WHERE brand_id= ? ORDER BY remote_index_id ASC");
        // Bind indexes start at 1, and n is the brand_id to match. A brand with no rows yields an
        // empty list.
        query.bindInt(1, n);
        final InfraredDatabase_Impl database = this.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int columnIndex = LazyFactory.getColumnIndex(cursor, "brand_id");
            final int columnIndex2 = LazyFactory.getColumnIndex(cursor, "category_id");
            final int columnIndex3 = LazyFactory.getColumnIndex(cursor, "remote_index_id");
            final int columnIndex4 = LazyFactory.getColumnIndex(cursor, "key_name");
            final int columnIndex5 = LazyFactory.getColumnIndex(cursor, "ir_carrier_frequency");
            final int columnIndex6 = LazyFactory.getColumnIndex(cursor, "key_value");
            final int columnIndex7 = LazyFactory.getColumnIndex(cursor, "id");
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor order differs from the column order: key_name and key_value come
                // first, then brand_id, category_id, remote_index_id and the carrier frequency.
                // Only the two text columns may be null.
                list.add(new EncodeRemote((cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4)), (cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6)), cursor.getInt(columnIndex), cursor.getInt(columnIndex2), cursor.getInt(columnIndex3), cursor.getInt(columnIndex5)));
                cursor.getInt(columnIndex7);
            }
            return list;
        }
        finally {
            // Released in finally, so an exception while mapping rows still frees both.
            cursor.close();
            query.release();
        }
    }
}
