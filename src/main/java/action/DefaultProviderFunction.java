/*
 * Supplies default values through one Function0 whose constructor-set selector picks the branch:
 * an overscroll configuration, null, a new queue or the remote banner ad unit, while selector 1
 * throws.
 */
package action;

import app.ads3.AdManager;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class DefaultProviderFunction implements Function0 {
    public final int selector;

    public DefaultProviderFunction(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DefaultOverscrollKt.defaultOverscrollConfiguration();
            case 1:
                throw new IllegalStateException("Unexpected call to default provider");
            case 2:
                // The decompiled read of a registry field (for its class initialisation) had no
                // other effect.
                return null;
            case 3:
                // A fresh unbounded queue is built on every call.
                return new LinkedBlockingQueue();
            // Every selector of 4 or more reaches this branch.
            default:
                return AdManager.INSTANCE.getRemoteBannerAdUnit();
        }
    }
}
