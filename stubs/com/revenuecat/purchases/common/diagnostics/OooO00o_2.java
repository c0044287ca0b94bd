// Stands in for an obfuscated RevenueCat SDK runnable that R8 merged with app code: kind 1 runs the given action.
package com.revenuecat.purchases.common.diagnostics;

import kotlin.jvm.functions.Function0;

public final class OooO00o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public OooO00o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((Function0<?>) target).invoke();
        }
    }
}
