/*
 * Reads and writes sku_info rows for BillingCache, turning each SkuInfo's status enum into an
 * integer with SkuStateConverter and back again. insert passes the entity through an insertion
 * adapter inside a transaction. getAll maps every row of a full-table query back into SkuInfo
 * objects.
 */
package remote.market.google.iap

import android.database.Cursor

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.Collections

public class BillingCache_SkuInfoDao_Impl(__db: RoomDatabase) : BillingCache.SkuInfoDao {
    private val __db: RoomDatabase

    private val __insertionAdapterOfSkuInfo: EntityInsertionAdapter<BillingCache.SkuInfo>

    /**
     * One converter instance serves both bind and getAll, so both directions use the same mapping.
     */
    private val skuStateConverter: BillingCache.SkuStateConverter = BillingCache.SkuStateConverter()

    init {
        this.__db = __db
        this.__insertionAdapterOfSkuInfo = object : EntityInsertionAdapter<BillingCache.SkuInfo>(__db) {
            override fun createQuery(): String {
                // OR REPLACE: inserting an sku that already exists replaces its status instead of
                // failing on the primary key.
                return "INSERT OR REPLACE INTO `sku_info` (`sku`,`status`) VALUES (?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: BillingCache.SkuInfo) {
                if (entity.sku == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.sku)
                }
                // status is stored as the converter's Int widened to Long, the type that bindLong
                // takes.
                statement.bindLong(2, skuStateConverter.skuStateToInt(entity.status).toLong())
            }
        }
    }

    override fun insert(skuInfo: BillingCache.SkuInfo) {
        // Guards against calling this blocking method inside a suspending transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSkuInfo.insert(skuInfo)
            __db.setTransactionSuccessful()
        } finally {
            // Commits if setTransactionSuccessful ran, otherwise rolls back, so a failed insert
            // leaves the table unchanged.
            __db.endTransaction()
        }
    }

    override fun getAll(): List<BillingCache.SkuInfo> {
        val _sql: String = "SELECT * FROM sku_info"
        // Takes a pooled statement with zero bind arguments; release below gives it back.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfSku: Int = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            // Sized from the row count; an empty table gives an empty list, never null.
            val _result: MutableList<BillingCache.SkuInfo> = ArrayList<BillingCache.SkuInfo>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: BillingCache.SkuInfo
                val _tmpSku: String?
                if (_cursor.isNull(_cursorIndexOfSku)) {
                    _tmpSku = null
                } else {
                    _tmpSku = _cursor.getString(_cursorIndexOfSku)
                }
                val _tmpStatus: BillingClientLifecycle.SkuState
                val _tmp: Int = _cursor.getInt(_cursorIndexOfStatus)
                _tmpStatus = skuStateConverter.intToSkuState(_tmp)
                _item = BillingCache.SkuInfo(_tmpSku, _tmpStatus)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closes the cursor and returns the pooled query even when a column lookup or
            // conversion throws.
            _cursor.close()
            _statement.release()
        }
    }

    companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> {
            return Collections.emptyList()
        }
    }
}
