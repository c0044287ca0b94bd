/*
 * Backs the SKU cache with one SQLite table, sku_info, keyed by sku text and holding an integer
 * status. createOpenHelper gives Room a delegate that creates, drops and validates that table at
 * schema version 2, and Room calls its hooks as the file is opened, created or migrated.
 * createInvalidationTracker watches sku_info so that observers learn of writes. createSkuInfoDao
 * lazily builds one shared DAO that reads and writes through this database, and clearAllTables
 * empties the table and then compacts the file.
 */
package remote.market.google.iap

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Arrays

class BillingCache_PurchaseDatabase_Impl : BillingCache.PurchaseDatabase() {
    /**
     * Volatile so that the unlocked null check in createSkuInfoDao sees a DAO published by another
     * thread; it holds at most one instance per database.
     */
    @Volatile
    private var _skuInfoDao: BillingCache.SkuInfoDao? = null

    override fun clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM below do
        // blocking disk work.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `sku_info`")
            super.setTransactionSuccessful()
        } finally {
            // Commits only if setTransactionSuccessful ran; if the DELETE threw, the rows stay and
            // the exception still propagates after the steps below.
            super.endTransaction()
            // A full WAL checkpoint writes pending log pages back into the main file, so the
            // VACUUM that follows can reclaim the freed space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside an open transaction
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so both maps are empty and sku_info is the
        // only table tracked.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sku_info")
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(2) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // sku is the primary key, so the DAO's INSERT OR REPLACE overwrites the row
                    // for an existing sku instead of adding a second one.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `sku_info` (`sku` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`sku`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // Records the schema identity hash, which Room compares on later opens with
                    // the hash passed below to detect a changed schema.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8caa297e1b155216df89a5fbc7f976f')")
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `sku_info`")
                    // Registered callbacks are told that data was wiped by a destructive
                    // migration.
                    if (mCallbacks != null) {
                        val _size: Int = mCallbacks!!.size
                        for (_i: Int in 0..<_size) {
                            mCallbacks!!.get(_i).onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    if (mCallbacks != null) {
                        val _size: Int = mCallbacks!!.size
                        for (_i: Int in 0..<_size) {
                            mCallbacks!!.get(_i).onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // mDatabase is set before the invalidation tracker is initialised and before
                    // the callbacks run, since both may use the database.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    if (mCallbacks != null) {
                        val _size: Int = mCallbacks!!.size
                        for (_i: Int in 0..<_size) {
                            mCallbacks!!.get(_i).onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes any FTS sync triggers before the migrations alter tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Runs after create or migrate: it builds the expected sku_info shape and compares
                // it with the table SQLite actually has; a mismatch makes the open fail with the
                // Expected/Found message.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsSkuInfo: HashMap<String, TableInfo.Column> =
                        HashMap<String, TableInfo.Column>(2)
                    // For sku the arguments say TEXT, not null, primary-key position 1 and no
                    // default; status below has position 0, so it is not part of the key.
                    _columnsSkuInfo.put(
                        "sku",
                        TableInfo.Column(
                            "sku",
                            "TEXT",
                            true,
                            1,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSkuInfo.put(
                        "status",
                        TableInfo.Column(
                            "status",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    val _foreignKeysSkuInfo: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesSkuInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoSkuInfo: TableInfo = TableInfo(
                        "sku_info",
                        _columnsSkuInfo,
                        _foreignKeysSkuInfo,
                        _indicesSkuInfo
                    )
                    val _existingSkuInfo: TableInfo = TableInfo.read(db, "sku_info")
                    if (!_infoSkuInfo.equals(_existingSkuInfo)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            ("sku_info(remote.market.google.iap.BillingCache.SkuInfo).\n"
                                    + " Expected:\n") + _infoSkuInfo + "\n"
                                    + " Found:\n" + _existingSkuInfo
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "d8caa297e1b155216df89a5fbc7f976f",
            "cbe5958294c991f535b2ca805a45c9c2"
        )
        // The helper factory from the Room configuration builds the real SQLite helper, named
        // after config.name and driven by the callback above.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Returns an empty list, because this database declares no auto-migrations.
        return Arrays.asList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return hashSetOf<Class<out AutoMigrationSpec>>()
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
            HashMap<Class<*>, List<Class<*>>>()
        // The DAO's converter list is empty, so the map holds one entry that maps to an empty
        // list.
        _typeConvertersMap.put(BillingCache.SkuInfoDao::class.java, BillingCache_SkuInfoDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun createSkuInfoDao(): BillingCache.SkuInfoDao {
        // Double-checked locking: the fast path skips the lock once a DAO exists, and the second
        // check inside synchronized stops two threads from each creating one.
        if (_skuInfoDao != null) {
            return _skuInfoDao!!
        } else {
            synchronized(this) {
                if (_skuInfoDao == null) {
                    _skuInfoDao = BillingCache_SkuInfoDao_Impl(this)
                }
                return _skuInfoDao!!
            }
        }
    }
}
