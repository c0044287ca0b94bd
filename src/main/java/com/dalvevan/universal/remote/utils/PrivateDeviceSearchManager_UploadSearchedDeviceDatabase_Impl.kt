/*
 * Backs PrivateDeviceSearchManager.UploadSearchedDeviceDatabase with a Room database that holds
 * one table, devices_data. createOpenHelper wraps a RoomOpenHelper delegate, which creates, drops,
 * validates and opens that table, in a helper made by the configured factory. The delegate's hooks
 * forward to any registered callbacks, and onOpen also stores the live database and starts
 * invalidation tracking. The device DAO is built lazily on the first createDeviceDao call and then
 * reused.
 */
package com.dalvevan.universal.remote.utils

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase.Callback
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl :
    PrivateDeviceSearchManager.UploadSearchedDeviceDatabase() {
    /**
     * lazy builds SearchedDeviceDaoImpl once, bound to this database, so every createDeviceDao
     * call returns the same instance.
     */
    private val _searchedDeviceDao: Lazy<PrivateDeviceSearchManager.DeviceDao> = lazy {
        SearchedDeviceDaoImpl(this)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) declares schema version 1, and the first hash passed after the delegate is
        // the same one that createAllTables writes into room_master_table.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // The column set must match onValidateSchema exactly: four TEXT columns are
                    // NOT NULL, the other TEXT columns are nullable, and id is the
                    // auto-incrementing key.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `devices_data` (`uuid` TEXT NOT NULL, `filter` TEXT NOT NULL, `url` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, `locationXML` TEXT, `friendlyName` TEXT, `manufacturer` TEXT, `modelName` TEXT, `modelNumber` TEXT, `udn` TEXT, `secProductCap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The fixed id 42 with INSERT OR REPLACE keeps a single row, so running this
                    // again overwrites the stored hash instead of adding a second row.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c137bb40646223290ccc8bc498dee289')")
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    // Only devices_data is dropped, and room_master_table stays; callbacks hear of
                    // the destructive migration only after the drop.
                    db.execSQL("DROP TABLE IF EXISTS `devices_data`")
                    // mCallbacks can be null when no callbacks were registered, so each hook
                    // checks for null before looping.
                    val _callbacks: List<Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback: Callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks: List<Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback: Callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Stored first, so the base class holds this connection before the
                    // invalidation tracker is set up and before callbacks run.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks: List<Callback>? = mCallbacks
                    if (_callbacks != null) {
                        for (_callback: Callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Called before migrating so any FTS sync triggers are removed; the tracker is
                    // set up with no shadow tables.
                    dropFtsSyncTriggers(db)
                }

                // Builds the expected TableInfo and compares it with one read from the file, so
                // any difference in column type, nullability, primary-key position, foreign keys
                // or indices fails validation.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsDevicesData: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
                    _columnsDevicesData.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("filter", TableInfo.Column("filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("ipAddress", TableInfo.Column("ipAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("locationXML", TableInfo.Column("locationXML", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("friendlyName", TableInfo.Column("friendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("manufacturer", TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("modelName", TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("modelNumber", TableInfo.Column("modelNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("udn", TableInfo.Column("udn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsDevicesData.put("secProductCap", TableInfo.Column("secProductCap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // Primary-key position 1 marks id as the only key column, since every other
                    // column uses 0.
                    _columnsDevicesData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysDevicesData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesDevicesData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoDevicesData: TableInfo = TableInfo("devices_data", _columnsDevicesData, _foreignKeysDevicesData, _indicesDevicesData)
                    val _existingDevicesData: TableInfo = TableInfo.read(db, "devices_data")
                    // For example, if the file has modelName as NOT NULL, the two TableInfo
                    // objects differ and the result carries both descriptions in the error text.
                    if (!_infoDevicesData.equals(_existingDevicesData)) {
                        return RoomOpenHelper.ValidationResult(false,
                            "devices_data(com.dalvevan.universal.remote.utils.PrivateDeviceSearchManager.DeviceData).\n Expected:\n"
                                + _infoDevicesData + "\n Found:\n" + _existingDevicesData)
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "c137bb40646223290ccc8bc498dee289", "1d8144dfdddeae80004d60ee61e31550")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The factory from the configuration makes the helper, so the storage backend is chosen by
        // whoever built the configuration.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun clearAllTables() {
        // Fails when called on the main thread, because the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // The delete runs inside a transaction, so a failure before setTransactionSuccessful
            // rolls it back.
            _db.execSQL("DELETE FROM `devices_data`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs in finally, after the transaction ends, so the write-ahead log is checkpointed
            // into the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open, for example when this is called from inside another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Only devices_data is watched: there are no shadow tables and no views to map.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices_data")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // The DAO is listed with an empty list because it needs no type converters.
        _typeConvertersMap.put(PrivateDeviceSearchManager.DeviceDao::class.java, Collections.emptyList<Class<*>>())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // No auto-migration specs are required, so this set is always empty.
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Returns an empty list because there are no automatic migrations to run.
        val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    override fun createDeviceDao(): PrivateDeviceSearchManager.DeviceDao = _searchedDeviceDao.value
}
