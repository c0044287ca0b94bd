// Stand-in for a Mintegral SDK internal (obfuscated; an ad network, not served here): the SDK settings of one app id.
package com.mbridge.msdk.setting;

public final class g {
    private g() {}
}
