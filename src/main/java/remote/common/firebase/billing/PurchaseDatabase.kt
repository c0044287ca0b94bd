/*
 * Room database that supplies one purchase store, created on first read of database and then
 * reused.
 */
package remote.common.firebase.billing

import androidx.room.RoomDatabase as BaseDatabase
import remote.market.google.iap.BillingCache.SkuInfoDao as PurchaseStore

abstract class PurchaseDatabase : BaseDatabase() {
    abstract fun createPurchaseStore(): PurchaseStore

    val database: Lazy<PurchaseStore> = lazy(
        { createPurchaseStore() }
    )
}
