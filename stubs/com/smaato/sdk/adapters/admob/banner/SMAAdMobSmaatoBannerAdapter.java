// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so nothing is ever made of it.
package com.smaato.sdk.adapters.admob.banner;

public final class SMAAdMobSmaatoBannerAdapter {
    private SMAAdMobSmaatoBannerAdapter() {}

    public static void OooO00o(SMAAdMobSmaatoBannerAdapter adapter) {}
}
