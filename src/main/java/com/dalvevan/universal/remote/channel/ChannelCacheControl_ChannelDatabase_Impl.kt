package com.dalvevan.universal.remote.channel

import roomdb.AdPlacementState
import roomdb.InvalidationTracker
import roomdb.OpenHelperArgs
import roommigration.Migration
import roomutil.TableCleaner
import roomutil.TableInfo
import sqlitedb.SqliteDb
import sqlitehelper.OpenHelper
import java.util.Arrays
import java.util.Collections

public class ChannelCacheControl_ChannelDatabase_Impl : ChannelCacheControl.ChannelDatabase() {
    /**
     * Volatile so the double-checked creation in getChannelDao publishes the instance safely
     * across threads.
     */
    @Volatile
    private var channelDaoInstance: ChannelDaoImpl? = null

    override fun createOpenHelper(config: OpenHelperArgs): OpenHelper {
        // Schema version 1. The first hash equals the identity hash written into room_master_table
        // below, so the two must change together.
        val _openCallback: AdPlacementState = AdPlacementState(config, object : AdPlacementState.VersionCallback(1) {
            override fun createAllTables(db: SqliteDb): Unit {
                // Columns here must match the expected TableInfo in validateMigration exactly, or
                // validation reports Expected/Found.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channels_data` (`deviceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `isCollect` INTEGER NOT NULL, `collectTime` INTEGER, `channelType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Fixed id 42 with INSERT OR REPLACE keeps exactly one identity row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85e561dbec3129e5418a8a8455a29c47')")
            }

            override fun dropAllTables(db: SqliteDb): Unit {
                db.execSQL("DROP TABLE IF EXISTS `channels_data`")
                // mCallbacks is null when no callbacks were registered.
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        // Registered callbacks are only touched here, no handler is invoked
                        _callbacks.get(_i).javaClass
                    }
                }
            }

            override fun onCreate(db: SqliteDb): Unit {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        // Registered callbacks are only touched here, no handler is invoked
                        _callbacks.get(_i).javaClass
                    }
                }
            }

            override fun onOpen(db: SqliteDb): Unit {
                // The database is stored before the invalidation tracker is initialised with it.
                database = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        _callbacks.get(_i).onOpen(db)
                    }
                }
            }

            override fun onPostMigrate(db: SqliteDb): Unit {
                TableCleaner.clear(db)
            }

            // Any difference in columns, types, nullability or key position returns false with
            // both table descriptions.
            override fun validateMigration(db: SqliteDb): AdPlacementState.ValidationResult {
                val _columnsChannelsData: HashMap<String, TableInfo.Column> = HashMap(7)
                _columnsChannelsData.put("deviceId", TableInfo.Column(0, "deviceId", "TEXT", null, true, 1))
                _columnsChannelsData.put("channelId", TableInfo.Column(0, "channelId", "TEXT", null, true, 1))
                _columnsChannelsData.put("channelName", TableInfo.Column(0, "channelName", "TEXT", null, true, 1))
                _columnsChannelsData.put("isCollect", TableInfo.Column(0, "isCollect", "INTEGER", null, true, 1))
                // collectTime is the only column with notNull false.
                _columnsChannelsData.put("collectTime", TableInfo.Column(0, "collectTime", "INTEGER", null, false, 1))
                _columnsChannelsData.put("channelType", TableInfo.Column(0, "channelType", "INTEGER", null, true, 1))
                // Only id has 1 as its first argument, matching its PRIMARY KEY in the CREATE
                // statement.
                _columnsChannelsData.put("id", TableInfo.Column(1, "id", "INTEGER", null, true, 1))
                // No foreign keys or indices are declared, so adding one means updating both this
                // set and the CREATE statement.
                val _foreignKeysChannelsData: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesChannelsData: HashSet<TableInfo.Index> = HashSet(0)
                val _infoChannelsData: TableInfo = TableInfo("channels_data", _columnsChannelsData, _foreignKeysChannelsData, _indicesChannelsData)
                val _existingChannelsData: TableInfo = TableInfo.read(db, "channels_data")
                if (!_infoChannelsData.equals(_existingChannelsData)) {
                    return AdPlacementState.ValidationResult(false,
                        "channels_data(com.dalvevan.universal.remote.channel.ChannelCacheControl.ChannelData).\n Expected:\n" +
                            "${_infoChannelsData}\n Found:\n${_existingChannelsData}")
                }
                return AdPlacementState.ValidationResult(true, null)
            }
        }, "85e561dbec3129e5418a8a8455a29c47", "43f902b1c0d1ce1b1380376764ea5a0e")
        val _config: OpenHelper.OpenConfiguration = OpenHelper.OpenConfiguration(config.context, config.name, _openCallback, false)
        return config.factory.create(_config)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, HashSet<String>> = HashMap(0)
        // channels_data is the only observed table, with no shadow tables or views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels_data")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // The DAO needs no type converters.
        _typeConvertersMap.put(ChannelCacheControl.ChannelDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        val _autoMigrationSpecsSet: HashSet<Class<*>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecsMap: LinkedHashMap<Class<*>, Any>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Double-checked locking yields one DAO per database instance.
     */
    override fun getChannelDao(): ChannelCacheControl.ChannelDao = channelDaoInstance ?: synchronized(this) {
        channelDaoInstance ?: ChannelDaoImpl(this).also { channelDaoInstance = it }
    }
}
