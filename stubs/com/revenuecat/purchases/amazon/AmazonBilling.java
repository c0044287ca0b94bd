// Stand-in for RevenueCat's Amazon Appstore billing (a billing service, not rebuilt; the app bills through Google Play only): its callback is never reached.
package com.revenuecat.purchases.amazon;

import kotlin.jvm.functions.Function1;

public final class AmazonBilling {
    private AmazonBilling() {}

    public static void OooO0O0(Function1<?, ?> callback) {}
}
