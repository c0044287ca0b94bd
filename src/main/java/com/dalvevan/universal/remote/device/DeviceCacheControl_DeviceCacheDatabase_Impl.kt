/*
 * Implements a Room database that holds a single table, saved_device, at schema version 1.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates that table,
 * and forwards create, open and destructive-migration events to the registered callbacks in
 * mCallbacks. onOpen must store the database and initialise the invalidation tracker before those
 * callbacks run, so they see a working database. getDao lazily creates one shared DeviceDaoImpl on
 * this instance.
 */
package com.dalvevan.universal.remote.device

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * 数据库的实现类
 */
internal class DeviceCacheControl_DeviceCacheDatabase_Impl : DeviceCacheControl.DeviceCacheDatabase() {
    @Volatile
    @JvmField
    var _deviceDao: DeviceDaoImpl? = null
    /**
     * Deletes every row inside a transaction and throws if called on the main thread. After the
     * transaction ends, a WAL checkpoint runs, then VACUUM runs only when no outer transaction is
     * open, because SQLite refuses VACUUM inside a transaction.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `saved_device`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Only saved_device is observed. There are no FTS shadow tables or views, so both maps stay
     * empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap =
            HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "saved_device"
        )
    }

    override  fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                override  fun createAllTables(db: SupportSQLiteDatabase) {
                    // Every column is NOT NULL. id is an autoincrementing primary key, so inserts
                    // may leave it 0 and SQLite assigns the next value.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `saved_device` (`deviceId` TEXT NOT NULL, `brandId` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `deviceType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lastUserActiveTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // Stores the identity hash in the fixed row 42. On later opens RoomOpenHelper
                    // compares it with the first hash passed below to detect a changed schema.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c428f1e526d8d4b9d5987f8cfd20da8')")
                }

                // Runs during destructive migration. The table is dropped first, then each
                // callback's onDestructiveMigration is told.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `saved_device`")
                    val _callbacks = this@DeviceCacheControl_DeviceCacheDatabase_Impl.mCallbacks
                    if (_callbacks != null) {
                        for (
                        _callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks = this@DeviceCacheControl_DeviceCacheDatabase_Impl.mCallbacks
                    if (_callbacks != null) {
                        for (
                        _callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Assigned before the tracker and callbacks so that both work against the
                    // now-open database.
                    this@DeviceCacheControl_DeviceCacheDatabase_Impl.mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks = this@DeviceCacheControl_DeviceCacheDatabase_Impl.mCallbacks
                    if (_callbacks != null) {
                        for (
                        _callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                // Builds the expected table shape and compares it with TableInfo.read of the live
                // file. The Column arguments are name, type, notNull, primary-key position,
                // default and origin.
                override fun onValidateSchema( db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsSavedDevice: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(
                        7
                    )
                    _columnsSavedDevice["deviceId"] =
                        TableInfo.Column("deviceId", "TEXT", true, 0, null, 1)
                    _columnsSavedDevice["brandId"] =
                        TableInfo.Column("brandId", "INTEGER", true, 0, null, 1)
                    _columnsSavedDevice["displayName"] =
                        TableInfo.Column("displayName", "TEXT", true, 0, null, 1)
                    _columnsSavedDevice["deviceType"] =
                        TableInfo.Column("deviceType", "INTEGER", true, 0, null, 1)
                    _columnsSavedDevice["createTime"] =
                        TableInfo.Column("createTime", "INTEGER", true, 0, null, 1)
                    _columnsSavedDevice["lastUserActiveTime"] =
                        TableInfo.Column("lastUserActiveTime", "INTEGER", true, 0, null, 1)
                    // id is the only column with primary-key position 1; all others use 0, meaning
                    // they are not part of the key.
                    _columnsSavedDevice["id"] =
                        TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                    val _foreignKeysSavedDevice: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(
                        0
                    )
                    val _indicesSavedDevice: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(
                        0
                    )
                    val _infoSavedDevice =
                        TableInfo("saved_device", _columnsSavedDevice, _foreignKeysSavedDevice, _indicesSavedDevice)
                    val _existingSavedDevice: TableInfo = TableInfo.read( db, "saved_device")
                    // Columns, foreign keys and indices must all match. For example, a file whose
                    // table lacks lastUserActiveTime reads back six columns instead of seven, so
                    // an invalid result is returned with both shapes printed and RoomOpenHelper
                    // rejects the open.
                    if (!_infoSavedDevice.equals(_existingSavedDevice)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "saved_device(com.dalvevan.universal.remote.device.DeviceCacheControl.RemoteDevice).\n"
                                    + " Expected:\n" + _infoSavedDevice + "\n"
                                    + " Found:\n" + _existingSavedDevice
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "1c428f1e526d8d4b9d5987f8cfd20da8",
            "8271924f7e1fe9a3d4aac4a5c5181727"
        )
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
            config.context,
            config.name,
            _openCallback,
            false
        )
        // Uses whichever factory the database builder configured, so the helper type is chosen by
        // the caller.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No auto-migration specs are needed, which matches getAutoMigrations returning no migrations.
     */
    override  fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override  fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
            HashMap()
        // DeviceDao is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap[DeviceCacheControl.DeviceDao::class.java] = emptyList()
        return _typeConvertersMap
    }

    override  fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return emptyList()
    }

    /**
     * Double-checked locking. The fast path skips the lock once the DAO exists, and the re-check
     * inside synchronized keeps two racing threads from each building an instance.
     */
    override fun getDao(): DeviceCacheControl.DeviceDao {
        if (_deviceDao != null) {
            return _deviceDao!!
        } else {
            synchronized(this) {
                if (_deviceDao == null) {
                    _deviceDao = DeviceDaoImpl(this)
                }
                return _deviceDao!!
            }
        }
    }
}
