// Stand-in for a Mintegral SDK internal (obfuscated; an ad network, not served here): the settings manager; nothing creates one, as no Mintegral SDK runs.
package com.mbridge.msdk.setting;

public final class h {
    private h() {}

    /** The settings stored for the app id; none are ever stored. */
    public g d(String appId) { return null; }
}
