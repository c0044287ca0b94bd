/*
 * Backs a SQLite database with one table, sku_info, keyed by a text sku and holding an integer
 * status, and hands out one PurchaseDao bound to it. d wraps an open callback, whose methods
 * create, drop, validate and open that schema, in a helper configuration built from the context
 * and name in config, then asks config.a for the helper. Entries of the inherited list f are
 * required non-null in b and c, and d passes the open database to each. createPurchaseStore builds
 * the DAO lazily, at most once.
 */
package remote.common.firebase.billing;

import android.content.Context;

import h1.i_2;
import h1.o_2;
import h1.v_2;
import h1.w_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import purchase.PurchaseDao;
import purchase.PurchaseDao_Impl;

public final class BillingCache_PurchaseDatabase_Impl extends BillingCache.PurchaseDatabase {
    /**
     * Volatile so a thread taking the unlocked path in createPurchaseStore still sees a fully
     * constructed DAO.
     */
    public volatile PurchaseDao _purchaseDao;

    @Override
    public o_2 c() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new o_2(this, hashMap, hashMap2, "sku_info");
    }

    @Override
    public k1.d_2 d(i_2 config) {
        w_2 _openCallback = new w_2(config, new w_2.a_2(1) {
            @Override
            public void a(k1.b_2 _db) {
                // IF NOT EXISTS lets this run against a file that already holds the tables without
                // failing.
                _db.p("CREATE TABLE IF NOT EXISTS `sku_info` (`sku` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
                _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row even if creation runs again; the
                // hash is the same as the first string passed to w_2 below.
                _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8caa297e1b155216df89a5fbc7f976f')");
            }

            @Override
            public void b(k1.b_2 _db) {
                // Only sku_info is dropped; room_master_table is left in place.
                _db.p("DROP TABLE IF EXISTS `sku_info`");
                List<v_2.b_2> list = BillingCache_PurchaseDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int _i = 0; _i < size; _i++) {
                        Objects.requireNonNull(BillingCache_PurchaseDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(k1.b_2 _db) {
                List<v_2.b_2> list = BillingCache_PurchaseDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int _i = 0; _i < size; _i++) {
                        Objects.requireNonNull(BillingCache_PurchaseDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(k1.b_2 _db) {
                // Field a is set first, then k runs, then each entry of f receives the same
                // database in list order.
                BillingCache_PurchaseDatabase_Impl.this.a = _db;
                BillingCache_PurchaseDatabase_Impl.this.k(_db);
                List<v_2.b_2> list = BillingCache_PurchaseDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int _i = 0; _i < size; _i++) {
                        BillingCache_PurchaseDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(k1.b_2 _db) {
            }

            @Override
            public void f(k1.b_2 _db) {
                j1.c_2.a(_db);
            }

            @Override
            public w_2.b_2 g(k1.b_2 _db) {
                HashMap<String, j1.d_2.a_2> hashMap = new HashMap<>(2);
                hashMap.put("sku", new j1.d_2.a_2("sku", "TEXT", true, 1, null, 1));
                hashMap.put("status", new j1.d_2.a_2("status", "INTEGER", true, 0, null, 1));
                HashSet<j1.d_2.b_2> hashSet = new HashSet<>(0);
                HashSet<j1.d_2.d_3> hashSet2 = new HashSet<>(0);
                j1.d_2 _infoSkuInfo = new j1.d_2("sku_info", hashMap, hashSet, hashSet2);
                // The expected description marks both columns non-null with empty sets beside
                // them; any difference from what is read from the file gives false plus a message
                // showing both.
                j1.d_2 _existingSkuInfo = j1.d_2.a(_db, "sku_info");
                if (_infoSkuInfo.equals(_existingSkuInfo)) {
                    return new w_2.b_2(true, null);
                }
                return new w_2.b_2(false, "sku_info(remote.common.firebase.billing.BillingCache.SkuInfo).\n Expected:\n" + _infoSkuInfo + "\n Found:\n" + _existingSkuInfo);
            }
        }, "d8caa297e1b155216df89a5fbc7f976f", "cbe5958294c991f535b2ca805a45c9c2");
        Context context = config.b;
        String name = config.c;
        // Checked after the callback is built but before any helper is made, so a null context
        // never reaches config.a.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        k1.d_2.b_2 _sqliteConfig = new k1.d_2.b_2(context, name, _openCallback, false);
        k1.d_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<i1.b_2> e(Map<Class<? extends i1.a_2>, i1.a_2> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so this list is always empty, as is the set from
        // f.
        return Arrays.asList(new i1.b_2[0]);
    }

    @Override
    public Set<Class<? extends i1.a_2>> f() {
        HashSet<Class<? extends i1.a_2>> hashSet = new HashSet<>();
        return hashSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(PurchaseDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public PurchaseDao createPurchaseStore() {
        PurchaseDao purchaseDao;
        // Double-checked locking: the unlocked read is the fast path once a DAO exists, and the
        // second check inside the lock stops two racing threads from each building a
        // PurchaseDao_Impl.
        if (this._purchaseDao != null) {
            return this._purchaseDao;
        }
        synchronized (this) {
            if (this._purchaseDao == null) {
                this._purchaseDao = new PurchaseDao_Impl(this);
            }
            purchaseDao = this._purchaseDao;
        }
        return purchaseDao;
    }
}
