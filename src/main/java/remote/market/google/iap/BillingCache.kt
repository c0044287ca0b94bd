package remote.market.google.iap

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import java.util.concurrent.Executors

/**
 * The last known state of each SKU, kept in the Room database billing_cache.db (table sku_info),
 * so a restart starts from it before Play answers.
 */
object BillingCache {
    data class SkuInfo(val sku: String?, val status: BillingClientLifecycle.SkuState)

    interface SkuInfoDao {
        fun insert(skuInfo: SkuInfo)

        fun getAll(): List<SkuInfo>
    }

    /**
     * A SkuState is stored as its ordinal.
     */
    class SkuStateConverter {
        fun skuStateToInt(state: BillingClientLifecycle.SkuState): Int = state.ordinal

        fun intToSkuState(value: Int): BillingClientLifecycle.SkuState = BillingClientLifecycle.SkuState.values()[value]
    }

    abstract class PurchaseDatabase : RoomDatabase() {
        abstract fun createSkuInfoDao(): SkuInfoDao
    }

    private lateinit var database: PurchaseDatabase
    private val writer = Executors.newSingleThreadExecutor()

    fun init(context: Context) {
        if (::database.isInitialized) return
        // The stored states are read once, synchronously, while the billing client starts.
        database = Room.databaseBuilder(context.applicationContext, PurchaseDatabase::class.java, "billing_cache.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    fun getAllSkuInfoSync(): List<SkuInfo> = database.createSkuInfoDao().getAll()

    fun updateSkuState(sku: String, state: BillingClientLifecycle.SkuState) {
        writer.execute { database.createSkuInfoDao().insert(SkuInfo(sku, state)) }
    }
}
