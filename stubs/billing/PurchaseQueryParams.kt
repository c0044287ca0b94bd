// Stand-in for the billing library's purchase query builder; build() hands on to the served QueryPurchasesParams.
package billing

import com.android.billingclient.api.QueryPurchasesParams

class PurchaseQueryParams private constructor() {
    class Builder {
        // Recorded only: the served billing 8.0.0 client has no suspended-subscription option.
        var includeSuspended: Boolean = false
        var productType: String = ""

        fun build(): QueryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
    }
}
