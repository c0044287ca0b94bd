/*
 * Supplies the INSERT OR REPLACE statement that ChannelDaoImpl.insertChannel runs for a
 * ChannelCacheControl.ChannelData. createQuery gives the SQL with seven parameters, and bind fills
 * them from the entity's getters in the same column order, writing NULL for null strings and for a
 * null collectTime.
 */
package com.dalvevan.universal.remote.channel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChannelInsertionAdapter extends EntityInsertionAdapter<Object> {
    public ChannelInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // An id of 0 is stored as NULL so that SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `channels_data` (`deviceId`,`channelId`,`channelName`,`isCollect`,`collectTime`,`channelType`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        // Only ChannelData is accepted here; any other object fails this cast with a
        // ClassCastException.
        ChannelCacheControl.ChannelData entity = (ChannelCacheControl.ChannelData) object;
        if (entity.getDeviceId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getDeviceId());
        }
        if (entity.getChannelId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getChannelId());
        }
        if (entity.getChannelName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getChannelName());
        }
        // The boolean is stored as 1 or 0, and getAllChannels reads any nonzero value back as
        // true.
        statement.bindLong(4, entity.isCollect() ? 1L : 0L);
        if (entity.getCollectTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getCollectTime().longValue());
        }
        statement.bindLong(6, (long) entity.getChannelType());
        // The id is bound as a plain number and the query's nullif turns it into NULL when it is
        // 0, so a ChannelData with id 0 gets a new row while any other id replaces the row that
        // has that id.
        statement.bindLong(7, (long) entity.getId());
    }
}
