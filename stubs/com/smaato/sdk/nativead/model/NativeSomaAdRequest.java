// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato native ad is requested, so there is nothing to set up.
package com.smaato.sdk.nativead.model;

public final class NativeSomaAdRequest {
    private NativeSomaAdRequest() {}

    public static void OooO00o() {}

    public static void OooO0O0() {}
}
