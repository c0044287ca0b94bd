/*
 * Implements the token database declared in TokenCache on top of Room. createOpenHelper builds a
 * version-1 open helper. Its delegate creates the token_data table, checks that table's layout
 * against the expected schema when the database opens, and forwards lifecycle events to any
 * registered callbacks. tokenDao creates a single TokenDaoImpl the first time it is called, and
 * clearAllTables empties the table inside a transaction.
 */
package com.common.impl.amazon.https

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class TokenCache_TokenDatabase_Impl : TokenCache.TokenDatabase() {
  @Volatile
  @JvmField
  var _tokenDao: TokenDaoImpl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version. The two hash strings passed after the delegate are compared by
    // RoomOpenHelper with the identity hash that createAllTables writes into room_master_table.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Because id is the primary key, the table holds at most one row per id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `token_data` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a070e8c0c7e72f87cea5f5bf4f4c4e9')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `token_data`")
        val _callbacks = this@TokenCache_TokenDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@TokenCache_TokenDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored before the invalidation tracker is initialised, and the
        // callbacks run last, so they see a database that is ready to use.
        this@TokenCache_TokenDatabase_Impl.mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = this@TokenCache_TokenDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTokenData = HashMap<String, TableInfo.Column>(2)
        // The arguments are the name, the SQL type, the not-null flag and the primary-key
        // position. id is the first and only key column, and token, with position 0, is not part
        // of the key.
        _columnsTokenData["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columnsTokenData["token"] = TableInfo.Column("token", "TEXT", true, 0, null, 1)
        val _foreignKeysTokenData = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTokenData = HashSet<TableInfo.Index>(0)
        val _infoTokenData = TableInfo("token_data", _columnsTokenData, _foreignKeysTokenData, _indicesTokenData)
        val _existingTokenData = TableInfo.read(db, "token_data")
        // Any difference, such as a missing column, a changed type or a changed key, fails
        // validation with a message that shows both the expected and the found layout.
        if (!_infoTokenData.equals(_existingTokenData)) {
          return RoomOpenHelper.ValidationResult(false,
              "token_data(com.common.impl.amazon.https.TokenCache.TokenData).\n Expected:\n" + _infoTokenData +
              "\n Found:\n" + _existingTokenData)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0a070e8c0c7e72f87cea5f5bf4f4c4e9", "aa48d2d8ed6690af8e91b0484aff2ed9")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "token_data")
  }

  override fun clearAllTables() {
    // Room rejects this call on the main thread, so callers must run it on a worker thread.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `token_data`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run after the transaction ends, even if the delete threw. VACUUM
      // is skipped while an enclosing transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  // No automatic migrations.
  override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return emptyList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap[TokenCache.TokenDao::class.java] = emptyList()
    return _typeConvertersMap
  }

  override fun tokenDao(): TokenCache.TokenDao {
    // This is double-checked locking. The volatile field lets the fast path skip the lock, and the
    // second check inside the lock stops two threads from each creating their own DAO instance.
    if (_tokenDao != null) {
      return _tokenDao!!
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = TokenDaoImpl(this)
        }
        return _tokenDao!!
      }
    }
  }
}
