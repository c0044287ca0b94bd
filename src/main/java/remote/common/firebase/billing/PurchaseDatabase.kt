package remote.common.firebase.billing

import database.BaseDatabase
import purchases.PurchaseStore

abstract class PurchaseDatabase : BaseDatabase() {
    abstract fun createPurchaseStore(): PurchaseStore

    /**
     * createPurchaseStore runs once, on first database.value access, not during construction.
     */
    val database: Lazy<PurchaseStore> = lazy(
        { createPurchaseStore() }
    )
}
