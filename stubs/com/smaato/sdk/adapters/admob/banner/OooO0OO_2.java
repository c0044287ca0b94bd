// Stand-in for an R8-merged consumer of the Smaato AdMob adapter (an ad network, not served here): it only ever receives views of Smaato screens, which are never created.
package com.smaato.sdk.adapters.admob.banner;

import com.smaato.sdk.core.util.fi.Consumer;

public final class OooO0OO_2 implements Consumer<Object> {
    public final int kind;

    public OooO0OO_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {}
}
