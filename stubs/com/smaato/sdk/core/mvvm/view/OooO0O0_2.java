// Stand-in for the Smaato SDK (an ad network, not served here): hands an in-app browser's event on; no browser opens here, so there is nothing to hand on.
package com.smaato.sdk.core.mvvm.view;

import java.util.function.Consumer;

public final class OooO0O0_2 implements Consumer<Object> {
    public final int kind;
    public final Object source;
    public final Object value;

    public OooO0O0_2(int kind, Object source, Object value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public void accept(Object listener) {}
}
