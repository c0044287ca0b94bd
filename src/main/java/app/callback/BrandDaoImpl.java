package app.callback;

import android.database.Cursor;

import app.crashlytics.marker.SqlStatement;
import com.common.infrared.InfraredDatabase_Impl;
import dbutil.LazyFactory;
import infrared.model.Brand;

import java.util.ArrayList;

/**
 * Reads every brand row into Brand objects. The query has no ORDER BY, so the list order is
 * whatever the database returns.
 */
public final class BrandDaoImpl implements ListProvider
{
    public final InfraredDatabase_Impl database;
    
    public BrandDaoImpl(final InfraredDatabase_Impl database) {
        this.database = database;
    }
    
    @Override
    public final ArrayList getList() {
        final SqlStatement query = SqlStatement.acquire(0, "SELECT * FROM brand");
        final InfraredDatabase_Impl database = this.database;
        // Checked before the query so this blocking read is not issued inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int columnIndex = LazyFactory.getColumnIndex(cursor, "brand_id");
            final int columnIndex2 = LazyFactory.getColumnIndex(cursor, "brand_name");
            final int columnIndex3 = LazyFactory.getColumnIndex(cursor, "id");
            // Sized to the row count. An empty table gives an empty list, never null.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // brand_name may be null in the table and is passed through as null.
                list.add(new Brand(cursor.getInt(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2)));
                cursor.getInt(columnIndex3);
            }
            return list;
        }
        finally {
            // The cursor is closed and the statement released even when row mapping throws.
            cursor.close();
            query.release();
        }
    }
}
