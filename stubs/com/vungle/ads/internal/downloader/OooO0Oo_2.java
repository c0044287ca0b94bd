// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): an asset download request.
package com.vungle.ads.internal.downloader;

public final class OooO0Oo_2 {
    private OooO0Oo_2() {}
}
