// Stand-in for RevenueCat's Google billing wrapper (a billing service, not rebuilt): an error is handed to the waiting callback.
package com.revenuecat.purchases.google

import com.revenuecat.purchases.PurchasesError

class BillingWrapper {
    companion object {
        @JvmStatic fun OooO0O0(wrapper: BillingWrapper) {}
        /** Runs the billing task once the client is connected; here it runs at once. */
        @JvmStatic fun OooO0Oo(task: Function0<Unit>) {
            task()
        }
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun OooO0o(callback: Function1<*, *>, error: PurchasesError) {
            (callback as (PurchasesError) -> Any?)(error)
        }
    }
}
