/*
 * Binds a DeviceData's eleven text fields and its rowId into an insert-or-replace on devices_data,
 * for use by SearchedDeviceDaoImpl.
 */
package com.dalvevan.universal.remote.utils;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchedDeviceInsertionAdapter extends EntityInsertionAdapter<Object> {
    @Override
    public final String createQuery() {
        // Eleven plain placeholders are followed by nullif on id, so a rowId of 0 is stored as
        // NULL. A nonzero rowId is written as given, and OR REPLACE overwrites any row that
        // clashes on a unique key.
        return "INSERT OR REPLACE INTO `devices_data` (`uuid`,`filter`,`url`,`ipAddress`,`locationXML`,`friendlyName`,`manufacturer`,`modelName`,`modelNumber`,`udn`,`secProductCap`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException for any entity other than DeviceData. Positions 1 to
        // 11 follow the column list, so adding or reordering a column means updating both the SQL
        // and these indices.
        PrivateDeviceSearchManager.DeviceData value = (PrivateDeviceSearchManager.DeviceData) entity;
        // Each nullable field is bound as SQL NULL when null, since bindString does not take a
        // null value.
        if (value.uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.uuid);
        }
        if (value.filter == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.filter);
        }
        if (value.url == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.url);
        }
        if (value.ipAddress == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.ipAddress);
        }
        if (value.locationXML == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.locationXML);
        }
        if (value.friendlyName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.friendlyName);
        }
        if (value.manufacturer == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.manufacturer);
        }
        if (value.modelName == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.modelName);
        }
        if (value.modelNumber == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.modelNumber);
        }
        if (value.udn == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.udn);
        }
        if (value.secProductCap == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.secProductCap);
        }
        // A freshly built DeviceData that has not been assigned a rowId binds 0 here, assuming the
        // int field still holds its default, and nullif turns that 0 into NULL.
        statement.bindLong(12, value.rowId);
    }

    public SearchedDeviceInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
