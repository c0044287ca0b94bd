/*
 * Implements the two-table infrared database for Room. createOpenHelper wires a delegate that
 * creates, drops and validates the `brand` and `decode_remote` tables, and forwards create, open
 * and destructive-migration events to any registered callbacks. The invalidation tracker watches
 * the same two tables. The two providers are built on first request with double-checked locking on
 * this instance. clearAllTables deletes every row inside one transaction, then checkpoints the
 * write-ahead log and vacuums.
 */
package com.common.infrared

import android.content.Context
import androidx.annotation.NonNull
import app.callback.BrandDaoImpl
import app.callback.IndexedListProvider
import app.callback.ListProvider
import app.callback.RemoteKeyDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import infrared.model.Brand
import infrared.model.EncodeRemote
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName", "ConstructorParameterNaming")
class InfraredDatabase_Impl : InfraredDatabase() {
  /**
   * Volatile so the unlocked null check in getBrandDao sees an instance that another thread
   * published under the lock.
   */
  @Volatile
  var _brandDao: BrandDaoImpl? = null

  @Volatile
  var _decodeRemoteDao: RemoteKeyDaoImpl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Both tables get an autoincrement `id` primary key, and every other column is NOT NULL,
        // which onValidateSchema expects exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `decode_remote` (`brand_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `remote_index_id` INTEGER NOT NULL, `key_name` TEXT NOT NULL, `ir_carrier_frequency` INTEGER NOT NULL, `key_value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This stored hash has to equal the first hash string passed to RoomOpenHelper below, or
        // later opens treat the schema as changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef45a4e5a42352ac7c6ac7e4d8b5e7b5')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `brand`")
        db.execSQL("DROP TABLE IF EXISTS `decode_remote`")
        // mCallbacks may be null when no callback was registered, so the loop is skipped in that
        // case.
        if (mCallbacks != null) {
          for (i in 0 until mCallbacks!!.size) {
            mCallbacks!![i].onDestructiveMigration(db)
          }
        }
      }

      // Runs before any migration step and removes the FTS sync triggers Room may have left in the
      // database.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (i in 0 until mCallbacks!!.size) {
            mCallbacks!![i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is assigned before the invalidation tracker is initialised, because the
        // tracker works against this open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (i in 0 until mCallbacks!!.size) {
            mCallbacks!![i].onOpen(db)
          }
        }
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds. The first mismatch returns a failed result that carries both descriptions. Only
      // `id` has primary-key position 1, and every other column has 0.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsBrand: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsBrand["brand_id"] = TableInfo.Column("brand_id", "INTEGER", true, 0, null, 1)
        _columnsBrand["brand_name"] = TableInfo.Column("brand_name", "TEXT", true, 0, null, 1)
        _columnsBrand["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        val _foreignKeysBrand: HashSet<Nothing> = HashSet(0)
        val _indicesBrand: HashSet<Nothing> = HashSet(0)
        val _infoBrand: TableInfo = TableInfo("brand", _columnsBrand, _foreignKeysBrand, _indicesBrand)
        val _existingBrand: TableInfo = TableInfo.read(db, "brand")
        // `brand` is checked first, so when both tables differ only the `brand` mismatch is
        // reported.
        if (_infoBrand != _existingBrand) {
          return RoomOpenHelper.ValidationResult(false, "brand(com.common.infrared.entity.Brand).\n"
                  + " Expected:\n" + _infoBrand + "\n"
                  + " Found:\n" + _existingBrand)
        }
        val _columnsDecodeRemote: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsDecodeRemote["brand_id"] = TableInfo.Column("brand_id", "INTEGER", true, 0, null, 1)
        _columnsDecodeRemote["category_id"] = TableInfo.Column("category_id", "INTEGER", true, 0, null, 1)
        _columnsDecodeRemote["remote_index_id"] = TableInfo.Column("remote_index_id", "INTEGER", true, 0, null, 1)
        _columnsDecodeRemote["key_name"] = TableInfo.Column("key_name", "TEXT", true, 0, null, 1)
        _columnsDecodeRemote["ir_carrier_frequency"] = TableInfo.Column("ir_carrier_frequency", "INTEGER", true, 0, null, 1)
        _columnsDecodeRemote["key_value"] = TableInfo.Column("key_value", "TEXT", true, 0, null, 1)
        _columnsDecodeRemote["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        val _foreignKeysDecodeRemote: HashSet<Nothing> = HashSet(0)
        val _indicesDecodeRemote: HashSet<Nothing> = HashSet(0)
        val _infoDecodeRemote: TableInfo = TableInfo("decode_remote", _columnsDecodeRemote, _foreignKeysDecodeRemote, _indicesDecodeRemote)
        val _existingDecodeRemote: TableInfo = TableInfo.read(db, "decode_remote")
        if (_infoDecodeRemote != _existingDecodeRemote) {
          return RoomOpenHelper.ValidationResult(false, "decode_remote(com.common.infrared.entity.EncodeRemote).\n"
                  + " Expected:\n" + _infoDecodeRemote + "\n"
                  + " Found:\n" + _existingDecodeRemote)
        }
        // Reached only when both tables match their expected structure.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "ef45a4e5a42352ac7c6ac7e4d8b5e7b5", "bab5e049a8a5cfaeafc0d7e3923b7677")
    val context: Context = config.context
    // The final false asks for the normal database directory rather than the no-backup one. The
    // factory from the configuration builds the actual helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Both provider types map to empty lists, so Room requires no type converters for them.
   */
  override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _result: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _result[ListProvider::class.java] = Collections.emptyList<Class<*>>()
    _result[IndexedListProvider::class.java] = Collections.emptyList<Class<*>>()
    return _result
  }

  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _specsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _specsSet
  }

  override fun getAutoMigrations(
    @NonNull autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
  ): MutableList<Migration> {
    // No auto-migrations are declared, so this returns an empty list and the spec set above is
    // empty as well.
    val _autoMigrations: MutableList<Migration> = Arrays.asList(*arrayOf<Migration>())
    return _autoMigrations
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // There are no shadow tables and no views, so only changes to these two table names trigger
    // invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "brand","decode_remote")
  }

  override fun clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `brand`")
      _db.execSQL("DELETE FROM `decode_remote`")
      super.setTransactionSuccessful()
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction here rolls back both
      // deletes.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one. The checkpoint above flushes the log first.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Double-checked locking: the first call finds null, takes the lock and builds the instance, and
   * later calls return it without locking.
   */
  override fun getBrandDao(): ListProvider<ArrayList<Brand>> {
    if (_brandDao != null) {
      return _brandDao!!
    }
    // Locks on this database, the same monitor getDecodeRemoteDao uses, so the two providers are
    // never built at the same time.
    return synchronized(this) {
      if (_brandDao == null) {
        _brandDao = BrandDaoImpl(this)
      }
      _brandDao!!
    }
  }

  /**
   * Same double-checked pattern as getBrandDao, backed by the volatile _decodeRemoteDao field.
   */
  override fun getDecodeRemoteDao(): IndexedListProvider<ArrayList<EncodeRemote>> {
    if (_decodeRemoteDao != null) {
      return _decodeRemoteDao!!
    }
    return synchronized(this) {
      if (_decodeRemoteDao == null) {
        _decodeRemoteDao = RemoteKeyDaoImpl(this)
      }
      _decodeRemoteDao!!
    }
  }
}
