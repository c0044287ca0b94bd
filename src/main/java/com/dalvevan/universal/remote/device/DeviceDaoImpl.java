/*
 * Implements the saved-device DAO over the saved_device table of the device cache database.
 * Inserts go through DeviceInsertionAdapter inside a transaction. Delete, rename and clear-all
 * each borrow a shared prepared statement, bind their arguments, run it in a transaction and hand
 * it back in a finally block. getAll maps every row into a RemoteDevice, newest createTime first.
 * Every method first calls assertNotMainThread, so callers must run it on a background thread.
 */
package com.dalvevan.universal.remote.device;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import resolver.OrientationResolver;

import app.channel.DeviceDataStatement;
import app.channel.ClearDataStatement;


public final class DeviceDaoImpl implements DeviceCacheControl.DeviceDao {
    /**
     * These statement holders are built once per DAO and reused; each method acquires a compiled
     * statement from one and must release it afterwards.
     */
    public final DeviceDataStatement __preparedStmtOfUpdateNameOfDevice;
    public final OrientationResolver __preparedStmtOfClearAll2;
    public final ClearDataStatement __preparedStmtOfDeleteDevice;
    public final DeviceCacheControl_DeviceCacheDatabase_Impl __db;
    public final DeviceInsertionAdapter __insertionAdapterOfRemoteDevice;

    public DeviceDaoImpl(DeviceCacheControl_DeviceCacheDatabase_Impl database) {
        this.__db = database;
        this.__insertionAdapterOfRemoteDevice = new DeviceInsertionAdapter(database);
        this.__preparedStmtOfClearAll2 = new OrientationResolver(database, 2);
        this.__preparedStmtOfDeleteDevice = new ClearDataStatement(database, 1);
        this.__preparedStmtOfUpdateNameOfDevice = new DeviceDataStatement(database, 1);
    }

    @Override // com.dalvevan.universal.remote.device.DeviceCacheControl.DeviceDao
    public final void insertDevice(DeviceCacheControl.RemoteDevice device) {
        // setTransactionSuccessful runs only if insert returns normally, so a thrown exception
        // makes endTransaction roll back instead of commit.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRemoteDevice.insert(device);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.dalvevan.universal.remote.device.DeviceCacheControl.DeviceDao
    public final void deleteDevice(String deviceId) {
        this.__db.assertNotMainThread();
        SharedSQLiteStatement acquire = this.__preparedStmtOfDeleteDevice;
        // The acquired statement is released in the finally block after endTransaction, so it goes
        // back to its holder even when executeUpdateDelete throws.
        SupportSQLiteStatement _stmt = acquire.acquire();
        if (deviceId == null) {
            // A null deviceId is bound as SQL NULL rather than as a string.
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            acquire.release(_stmt);
        }
    }

    @Override // com.dalvevan.universal.remote.device.DeviceCacheControl.DeviceDao
    public final void updateDevice(long dateTime, String id, String name) {
        this.__db.assertNotMainThread();
        SharedSQLiteStatement acquire = this.__preparedStmtOfUpdateNameOfDevice;
        SupportSQLiteStatement _stmt = acquire.acquire();
        // Bind indices follow the statement's placeholders: name first, then dateTime, then id.
        // This is not the parameter order.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        _stmt.bindLong(2, dateTime);
        if (id == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, id);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Ending the transaction before releasing keeps the statement reserved until the
            // commit or rollback has finished.
            this.__db.endTransaction();
            acquire.release(_stmt);
        }
    }

    @Override // com.dalvevan.universal.remote.device.DeviceCacheControl.DeviceDao
    public final ArrayList getAll() {
        // The second argument is the bind-argument count, zero here because the query has no
        // placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_device ORDER BY createTime DESC", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(cursor, "brandId");
            int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int _cursorIndexOfLastUserActiveTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUserActiveTime");
            // The RemoteDevice status is read from the id column, mirroring
            // DeviceInsertionAdapter, which writes getStatus into id.
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is presized to the row count; an empty table yields an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only the text columns are null-checked; the numeric columns are read straight
                // into primitives.
                String deviceId = cursor.isNull(_cursorIndexOfDeviceId) ? null : cursor.getString(_cursorIndexOfDeviceId);
                {
                    int brandId = cursor.getInt(_cursorIndexOfBrandId);
                    String displayName = cursor.isNull(_cursorIndexOfDisplayName) ? null : cursor.getString(_cursorIndexOfDisplayName);
                    int deviceType = cursor.getInt(_cursorIndexOfDeviceType);
                    long createTime = cursor.getLong(_cursorIndexOfCreateTime);
                    long lastUserActiveTime = cursor.getLong(_cursorIndexOfLastUserActiveTime);
                    DeviceCacheControl.RemoteDevice obj = new DeviceCacheControl.RemoteDevice(deviceId, brandId, displayName, deviceType, createTime, lastUserActiveTime);
                    // Status is set after construction because it is not a constructor argument.
                    obj.setStatus(cursor.getInt(_cursorIndexOfStatus));
                    arrayList.add(obj);
                }
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup throws,
            // for example when a column name is missing.
            cursor.close();
            _statement.release();
        }
    }

    @Override // com.dalvevan.universal.remote.device.DeviceCacheControl.DeviceDao
    public final void clearAll() {
        this.__db.assertNotMainThread();
        // Runs whatever statement this holder supplies, with no arguments bound, under the same
        // acquire, transaction and release pattern as the other writes.
        SharedSQLiteStatement acquire = this.__preparedStmtOfClearAll2;
        SupportSQLiteStatement _stmt = acquire.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            acquire.release(_stmt);
        }
    }
}
