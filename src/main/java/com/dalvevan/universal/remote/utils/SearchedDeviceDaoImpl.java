/*
 * Stores and reads searched-device records in the devices_data table of the upload database.
 * insert hands a DeviceData to SearchedDeviceInsertionAdapter inside a transaction. getAll reads
 * every row back into DeviceData objects with their row ids. Both methods call assertNotMainThread
 * first, so they must run off the main thread.
 */
package com.dalvevan.universal.remote.utils;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class SearchedDeviceDaoImpl implements PrivateDeviceSearchManager.DeviceDao {
    public final PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl __db;
    public final SearchedDeviceInsertionAdapter __insertionAdapterOfDeviceData;

    public SearchedDeviceDaoImpl(PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl database) {
        this.__db = database;
        this.__insertionAdapterOfDeviceData = new SearchedDeviceInsertionAdapter(database);
    }

    @Override // com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager.DeviceDao
    public final void insert(PrivateDeviceSearchManager.DeviceData data) {
        this.__db.assertNotMainThread();
        // The adapter write sits inside the transaction, and setTransactionSuccessful is reached
        // only if it does not throw; otherwise endTransaction rolls the insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDeviceData.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager.DeviceDao
    public final ArrayList getAll() {
        // The query has no ORDER BY, so rows come back in whatever order SQLite returns them, and
        // the zero means there are no bind arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM devices_data", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(cursor, "ipAddress");
            // The column is named locationXML while the local index keeps the camel-case spelling;
            // the lookup must use the exact column name.
            int _cursorIndexOfLocationXml = CursorUtil.getColumnIndexOrThrow(cursor, "locationXML");
            int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(cursor, "friendlyName");
            int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
            int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(cursor, "modelName");
            int _cursorIndexOfModelNumber = CursorUtil.getColumnIndexOrThrow(cursor, "modelNumber");
            int _cursorIndexOfUdn = CursorUtil.getColumnIndexOrThrow(cursor, "udn");
            int _cursorIndexOfSecProductCap = CursorUtil.getColumnIndexOrThrow(cursor, "secProductCap");
            // The id column is looked up like the others, and getColumnIndexOrThrow throws if any
            // listed column is absent from the result.
            int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Sized to the row count; an empty table returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every text column may be NULL and is passed on as a null String instead of being
                // read.
                String uuid = cursor.isNull(_cursorIndexOfUuid) ? null : cursor.getString(_cursorIndexOfUuid);
                String filter = cursor.isNull(_cursorIndexOfFilter) ? null : cursor.getString(_cursorIndexOfFilter);
                String url = cursor.isNull(_cursorIndexOfUrl) ? null : cursor.getString(_cursorIndexOfUrl);
                String ipAddress = cursor.isNull(_cursorIndexOfIpAddress) ? null : cursor.getString(_cursorIndexOfIpAddress);
                String locationXml = cursor.isNull(_cursorIndexOfLocationXml) ? null : cursor.getString(_cursorIndexOfLocationXml);
                String friendlyName = cursor.isNull(_cursorIndexOfFriendlyName) ? null : cursor.getString(_cursorIndexOfFriendlyName);
                String manufacturer = cursor.isNull(_cursorIndexOfManufacturer) ? null : cursor.getString(_cursorIndexOfManufacturer);
                String modelName = cursor.isNull(_cursorIndexOfModelName) ? null : cursor.getString(_cursorIndexOfModelName);
                String modelNumber = cursor.isNull(_cursorIndexOfModelNumber) ? null : cursor.getString(_cursorIndexOfModelNumber);
                String udn = cursor.isNull(_cursorIndexOfUdn) ? null : cursor.getString(_cursorIndexOfUdn);
                String secProductCap = cursor.isNull(_cursorIndexOfSecProductCap) ? null : cursor.getString(_cursorIndexOfSecProductCap);
                PrivateDeviceSearchManager.DeviceData deviceData = new PrivateDeviceSearchManager.DeviceData(uuid, filter, url, ipAddress, locationXml, friendlyName, manufacturer, modelName, modelNumber, udn, secProductCap);
                // rowId is assigned after construction because the constructor takes only the
                // eleven text fields.
                deviceData.rowId = cursor.getInt(_cursorIndexOfRowId);
                arrayList.add(deviceData);
            }
            return arrayList;
        } finally {
            // The cursor close and query release run even when mapping throws, so the pooled query
            // is always returned.
            cursor.close();
            _statement.release();
        }
    }
}
