package com.common.impl.amazon.https

import app.crashlytics.marker.OooO0oo_2
import app.crashlytics.marker.OooOO0O_2
import app.crashlytics.marker.OooOO0o_2
import o00OOO0O.OooO0Oo_2
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class TokenCache_TokenDatabase_Impl : TokenCache.TokenDatabase() {
  @Volatile
  @JvmField
  var _tokenDao: TokenDaoImpl? = null

  public override fun OooO0o0(config: app.crashlytics.marker.OooO0O0_2): o00OOOO.OooO0OO_2 {
    val _openCallback: OooOO0o_2 = OooOO0o_2(config, object :
        OooOO0o_2.OooO00o_2(1) {
      public override fun OooO00o(db: firetv.OooO0O0_2) {
        // id is the primary key, so the table holds at most one row per id.
        db.OooOo00("CREATE TABLE IF NOT EXISTS `token_data` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.OooOo00("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash matches the first of the two hashes passed with this callback.
        db.OooOo00("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a070e8c0c7e72f87cea5f5bf4f4c4e9')")
      }

      public override fun OooO0O0(db: firetv.OooO0O0_2) {
        // Removes the token table and every stored token.
        db.OooOo00("DROP TABLE IF EXISTS `token_data`")
        val _callbacks: List<*>? = this@TokenCache_TokenDatabase_Impl.OooO0o_4
        if (_callbacks != null) {
          for (_callback in _callbacks) {
          }
        }
      }

      public override fun OooO0OO(db: firetv.OooO0O0_2) {
        val _callbacks: List<*>? = this@TokenCache_TokenDatabase_Impl.OooO0o_4
        if (_callbacks != null) {
          for (_callback in _callbacks) {
          }
        }
      }

      public override fun OooO0Oo(db: firetv.OooO0O0_2) {
        // The handle is stored on this instance before registered callbacks run, so they see it
        // already set.
        this@TokenCache_TokenDatabase_Impl.OooO00o = db
        this@TokenCache_TokenDatabase_Impl.OooOO0O(db)
        val _callbacks: List<*>? = this@TokenCache_TokenDatabase_Impl.OooO0o_4
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            (_callback as OooOO0O_2.OooO0O0_2).OooO00o(db)
          }
        }
      }

      public override fun OooO0o0(db: firetv.OooO0O0_2) {
        o00OOO0O.OooO0O0_2.OooO00o(db)
      }

      public override fun OooO0o(db: firetv.OooO0O0_2): OooOO0o_2.OooO0O0_2
          {
        // Expected layout of token_data. An existing table whose columns, foreign keys or indices
        // differ fails the check, and the message shows both layouts.
        val _columnsTokenData: HashMap<String, OooO0Oo_2.OooO00o_2> = HashMap<String, OooO0Oo_2.OooO00o_2>(2)
        _columnsTokenData.put("id", OooO0Oo_2.OooO00o_2(1, "id", "TEXT", null, true, 1))
        _columnsTokenData.put("token", OooO0Oo_2.OooO00o_2(0, "token", "TEXT", null, true, 1))
        val _foreignKeysTokenData: HashSet<Any> = HashSet<Any>(0)
        val _indicesTokenData: HashSet<Any> = HashSet<Any>(0)
        val _infoTokenData: OooO0Oo_2 = OooO0Oo_2("token_data", _columnsTokenData, _foreignKeysTokenData,
            _indicesTokenData)
        val _existingTokenData: OooO0Oo_2 = OooO0Oo_2.OooO00o(db, "token_data")
        if (!_infoTokenData.equals(_existingTokenData)) {
          return OooOO0o_2.OooO0O0_2(false,
              "token_data(com.common.impl.amazon.https.TokenCache.TokenData).\n Expected:\n" + _infoTokenData +
              "\n Found:\n" + _existingTokenData)
        }
        return OooOO0o_2.OooO0O0_2(true, null)
      }
    }, "0a070e8c0c7e72f87cea5f5bf4f4c4e9", "aa48d2d8ed6690af8e91b0484aff2ed9")
    val _sqliteConfig: o00OOOO.OooO0OO_2.OooO0O0_2 = o00OOOO.OooO0OO_2.OooO0O0_2(config.OooO00o, config.OooO0O0,
        _openCallback, false)
    return config.OooO0OO.OooO00o(_sqliteConfig)
  }

  public override fun OooO0Oo(): OooO0oo_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // token_data is the only table tracked here.
    return OooO0oo_2(this, _shadowTablesMap, _viewTables, "token_data")
  }

  public override fun OooO0o(map: LinkedHashMap<*, *>): MutableList<o00OOO0.OooO00o_2>
      {
    // No automatic migrations. Arrays.asList returns a fixed-size list, so callers cannot add to
    // it.
    val _autoMigrations: MutableList<o00OOO0.OooO00o_2> = Arrays.asList(*arrayOf<o00OOO0.OooO00o_2>())
    return _autoMigrations
  }

  public override fun OooO0oo(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  public override fun OooO(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // TokenDao uses no type converters.
    _typeConvertersMap.put(TokenCache.TokenDao::class.java, Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun tokenDao(): TokenCache.TokenDao {
    // The volatile field lets this fast path skip the lock. The second null check inside the lock
    // stops two first calls from each creating an instance.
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
