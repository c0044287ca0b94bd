// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): the downloader and its listener type.
package com.vungle.ads.internal.downloader;

public final class OooO00o_2 {
    private OooO00o_2() {}

    public interface OooO00o_3 {
    }
}
