/*
 * Implements the channel database on top of Room. createOpenHelper builds the delegate that
 * creates, drops, validates and opens the single channels_data table, then hands the callback to
 * the configured SQLite helper factory. onOpen stores the open database and starts the
 * invalidation tracker, which watches the same table. clearAllTables, the tracker, the converter
 * and auto-migration queries, and the lazily created DAO all operate on that one table.
 */
package com.dalvevan.universal.remote.channel

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

public class ChannelCacheControl_ChannelDatabase_Impl : ChannelCacheControl.ChannelDatabase() {
    /**
     * Volatile so that a DAO set under the lock in getChannelDao is seen by threads that read it
     * without the lock.
     */
    @Volatile
    private var channelDaoInstance: ChannelDaoImpl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1; if a stored database has a different version, Room migrates it or
        // calls dropAllTables.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase): Unit {
                // The columns follow ChannelData's fields, and id is filled by AUTOINCREMENT, so
                // inserts with id 0 get a new row id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `channels_data` (`deviceId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `isCollect` INTEGER NOT NULL, `collectTime` INTEGER, `channelType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored identity hash must equal the first hash passed to RoomOpenHelper
                // below, or the next open sees a schema change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85e561dbec3129e5418a8a8455a29c47')")
            }

            // Used on destructive migration: the table is dropped before callbacks run, and
            // createAllTables then rebuilds it.
            override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
                db.execSQL("DROP TABLE IF EXISTS `channels_data`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        // Each registered callback is told of the destructive migration
                        _callbacks.get(_i).onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase): Unit {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        // Each registered callback is told of the database creation
                        _callbacks.get(_i).onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase): Unit {
                // The database is stored before the tracker starts, so the tracker and the
                // callbacks see an open handle.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i: Int in _callbacks.indices) {
                        _callbacks.get(_i).onOpen(db)
                    }
                }
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
                // channels_data declares no foreign keys, since the set is empty below, so this
                // check has nothing to report.
                foreignKeyCheck(db, "channels_data")
            }

            // Builds the expected table shape and compares it with what TableInfo.read finds on
            // disk. In each Column, the third argument is not-null and the fourth is the primary
            // key position. For example, collectTime is nullable (false), and id is the only key
            // column (position 1).
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsChannelsData: HashMap<String, TableInfo.Column> = HashMap(7)
                _columnsChannelsData.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, 1))
                _columnsChannelsData.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, 1))
                _columnsChannelsData.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null, 1))
                _columnsChannelsData.put("isCollect", TableInfo.Column("isCollect", "INTEGER", true, 0, null, 1))
                _columnsChannelsData.put("collectTime", TableInfo.Column("collectTime", "INTEGER", false, 0, null, 1))
                _columnsChannelsData.put("channelType", TableInfo.Column("channelType", "INTEGER", true, 0, null, 1))
                _columnsChannelsData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                val _foreignKeysChannelsData: HashSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesChannelsData: HashSet<TableInfo.Index> = HashSet(0)
                val _infoChannelsData: TableInfo = TableInfo("channels_data", _columnsChannelsData, _foreignKeysChannelsData, _indicesChannelsData)
                val _existingChannelsData: TableInfo = TableInfo.read(db, "channels_data")
                // On a mismatch, both descriptions go into the failure message, and the database
                // is not opened with this schema.
                if (!_infoChannelsData.equals(_existingChannelsData)) {
                    return RoomOpenHelper.ValidationResult(false,
                        "channels_data(com.dalvevan.universal.remote.channel.ChannelCacheControl.ChannelData).\n Expected:\n" +
                            "${_infoChannelsData}\n Found:\n${_existingChannelsData}")
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "85e561dbec3129e5418a8a8455a29c47", "43f902b1c0d1ce1b1380376764ea5a0e")
        val _config: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(_config)
    }

    /**
     * Must run off the main thread. The delete runs in a transaction, and the cleanup runs even if
     * it throws.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `channels_data`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full WAL checkpoint writes the deletions to the main file before the space is
            // reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, HashSet<String>> = HashMap(0)
        // Only channels_data is tracked, with no shadow tables or views, so observers are notified
        // only when that table changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels_data")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // The DAO is registered with an empty converter list, so ChannelData's columns use no
        // custom type converters.
        _typeConvertersMap.put(ChannelCacheControl.ChannelDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations exist, so schema changes beyond version 1 need explicit migrations or
        // a destructive rebuild.
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Double-checked locking: the second null check inside synchronized stops two threads from
     * each creating a DAO.
     */
    override fun getChannelDao(): ChannelCacheControl.ChannelDao = channelDaoInstance ?: synchronized(this) {
        channelDaoInstance ?: ChannelDaoImpl(this).also { channelDaoInstance = it }
    }
}
