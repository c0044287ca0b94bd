/*
 * Supplies the insert-or-replace SQL and column binding that DeviceDaoImpl uses to store a
 * RemoteDevice in saved_device.
 */
package com.dalvevan.universal.remote.device;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceInsertionAdapter extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        // With nullif, a status of 0 is stored as NULL in id, while any other value is written as
        // given. Because of OR REPLACE, a row that clashes on a unique key is overwritten instead
        // of raising an error.
        return "INSERT OR REPLACE INTO `saved_device` (`deviceId`,`brandId`,`displayName`,`deviceType`,`createTime`,`lastUserActiveTime`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Bind positions 1 to 7 follow the column list order, and the cast fails for any entity
        // that is not a RemoteDevice.
        DeviceCacheControl.RemoteDevice value = (DeviceCacheControl.RemoteDevice) entity;
        if (value.getDeviceId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getDeviceId());
        }
        statement.bindLong(2, value.getBrandId());
        if (value.getDisplayName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getDisplayName());
        }
        statement.bindLong(4, value.getDeviceType());
        statement.bindLong(5, value.getCreateTime());
        statement.bindLong(6, value.getLastUserActiveTime());
        // Status is the value that nullif turns into NULL when it is 0.
        statement.bindLong(7, value.getStatus());
    }

    public DeviceInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
