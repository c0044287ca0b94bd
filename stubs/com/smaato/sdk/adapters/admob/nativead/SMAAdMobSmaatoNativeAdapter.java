// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so nothing is ever made of it.
package com.smaato.sdk.adapters.admob.nativead;

public final class SMAAdMobSmaatoNativeAdapter {
    private SMAAdMobSmaatoNativeAdapter() {}

    public static void OooO00o(SMAAdMobSmaatoNativeAdapter adapter) {}
}
