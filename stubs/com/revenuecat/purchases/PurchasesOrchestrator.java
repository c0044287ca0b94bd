// Stand-in for RevenueCat's purchases orchestrator (a billing service, not rebuilt): Play purchase updates are handled by the app's own billing code, so nothing is forwarded here.
package com.revenuecat.purchases;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesOrchestrator {
    private PurchasesOrchestrator() {}

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public void OooO00o(BillingResult result, List<Purchase> purchases) {}
    }
}
