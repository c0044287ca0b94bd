// Stand-in for Smaato's AdMob mediation adapter (an ad network, not served here): it loads no ads, so there are none to destroy.
package com.smaato.sdk.adapters.admob;

public final class SMAAdMobAdapter {
    private SMAAdMobAdapter() {}

    /** Releases the adapter's loaded ads; this stand-in never holds any. */
    public static void onDestroy() {}
}
