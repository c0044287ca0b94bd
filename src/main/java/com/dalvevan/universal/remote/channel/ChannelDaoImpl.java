/*
 * Reads and writes rows of the channels_data table through a Room database on behalf of
 * ChannelCacheControl.ChannelDao. The constructor builds the insertion adapter and the shared
 * delete and update statements once. Each write method acquires its statement, binds the
 * arguments, runs it inside a transaction and then hands the statement back. getAllChannels turns
 * every row into a ChannelData, while insertChannel writes one through ChannelInsertionAdapter, so
 * the columns bound there must line up with the ones read here.
 */
package com.dalvevan.universal.remote.channel;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.channel.DeviceDataStatement;
import app.channel.UpdateCollectStatement;

public final class ChannelDaoImpl implements ChannelCacheControl.ChannelDao {
    public final RoomDatabase database;
    public final ChannelInsertionAdapter insertionAdapter;
    public final DeviceDataStatement deleteStatement;
    public final UpdateCollectStatement updateStatement;

    /**
     * The statements are built once here and reused by every call, because acquire and release on
     * a shared statement hand back the same compiled statement each time.
     */
    public ChannelDaoImpl(ChannelCacheControl_ChannelDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new ChannelInsertionAdapter(database);
        new app.channel.ClearDataStatement(database, 0);
        this.deleteStatement = new DeviceDataStatement(database, 0);
        this.updateStatement = new UpdateCollectStatement(database);
    }

    @Override
    public void deleteByDeviceId(String deviceId) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement acquire = this.deleteStatement;
        SupportSQLiteStatement statement = acquire.acquire();
        // Parameter 1 of the delete statement is the device id; the SQL text itself lives in
        // DeviceDataStatement.
        statement.bindString(1, deviceId);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped, so endTransaction rolls the
            // delete back instead of committing it.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends, so the next acquire can reuse
            // it even when the delete failed.
            acquire.release(statement);
        }
    }

    @Override
    public ArrayList getAllChannels() {
        // The query has no bind arguments, so the count is 0; the RoomSQLiteQuery comes from a
        // pool and goes back to it in the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM channels_data", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(acquire);
        try {
            // Each column index is looked up by name once before the loop, so the order of the
            // table's columns does not matter; a missing column throws instead of returning -1.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channelId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channelName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isCollect");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "collectTime");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "channelType");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                // isCollect is stored as an integer: 0 reads as false, and any other value, such
                // as the 1 written by ChannelInsertionAdapter, reads as true.
                boolean z = query.getInt(columnIndexOrThrow4) != 0;
                // A NULL collectTime is kept as null rather than being read as 0.
                Long valueOf = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                ChannelCacheControl.ChannelData channelData = new ChannelCacheControl.ChannelData(string, string2, string3, z, valueOf, query.getInt(columnIndexOrThrow6));
                // id is not a constructor argument, so it is set afterwards from the row id stored
                // for this row.
                channelData.setId(query.getInt(columnIndexOrThrow7));
                arrayList.add(channelData);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void updateCollectState(boolean collect, String collectTime, String deviceId, String channelId) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement acquire = this.updateStatement;
        SupportSQLiteStatement statement = acquire.acquire();
        // Parameters 1 to 4 are collect as 1 or 0, then collectTime, deviceId and channelId, and
        // each of the last three is bound as NULL when it is null.
        statement.bindLong(1, collect ? 1 : 0);
        if (collectTime == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, collectTime);
        }
        if (deviceId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, deviceId);
        }
        if (channelId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, channelId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            acquire.release(statement);
        }
    }

    @Override
    public void insertChannel(ChannelCacheControl.ChannelData channel) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            ChannelInsertionAdapter channelInsertionAdapter = this.insertionAdapter;
            // insert binds channel through ChannelInsertionAdapter.bind and runs INSERT OR
            // REPLACE, so a row that conflicts with an existing one replaces it instead of
            // failing.
            channelInsertionAdapter.insert(channel);
            database.setTransactionSuccessful();
        } finally {
            // If insert threw, the transaction was never marked successful, so ending it here
            // rolls the insert back.
            this.database.endTransaction();
        }
    }
}
