// Stand-in for a Mintegral SDK internal (obfuscated; an ad network, not served here): the SDK controller singleton; no Mintegral SDK runs.
package com.mbridge.msdk.foundation.controller;

public final class c {
    private c() {}

    private static final c INSTANCE = new c();

    public static c m() { return INSTANCE; }

    /** The app id the SDK was initialised with; empty, as no SDK is initialised. */
    public String b() { return ""; }

    /** The context the SDK was initialised with; none, as no SDK is initialised. */
    public android.content.Context d() { return null; }
}
