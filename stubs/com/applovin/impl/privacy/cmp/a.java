// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): its consent flow; no AppLovin SDK runs, so no consent form is shown.
package com.applovin.impl.privacy.cmp;

import com.google.android.ump.FormError;

public final class a {
    private a() {}

    public static void OooO0Oo(a flow, a_2 callback, FormError requestError, FormError loadError) {}

    /** Told how the consent flow ended. */
    public interface a_2 {}
}
