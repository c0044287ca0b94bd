// Stand-in for a Smaato SDK callback (obfuscated, an ad network not rebuilt): no Smaato video player runs, so it has nothing to act on.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

public final class OooO0O0_2 implements Consumer<Object> {
    public final int kind;

    public OooO0O0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {}
}
