// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a mediated network's adapter wrapper; no network is mediated here.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class g {
    private g() {}

    public static void OooO(g adapter, MaxAdapterResponseParameters parameters, Activity activity) {}

    public static final class d {
        private d() {}

        public static void OooO00o(d listener, MaxAdapter.InitializationStatus status, String message) {}
    }
}
