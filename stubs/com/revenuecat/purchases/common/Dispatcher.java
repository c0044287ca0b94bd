// Stand-in for the RevenueCat SDK's dispatcher (a billing service, not rebuilt): an error it would rethrow on its thread is rethrown here.
package com.revenuecat.purchases.common;

public final class Dispatcher {
    private Dispatcher() {}

    public static void OooO0O0(Throwable error) {
        throw new RuntimeException(error);
    }
}
