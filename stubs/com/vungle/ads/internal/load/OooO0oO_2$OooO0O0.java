// Stand-in for a Vungle SDK internal (obfuscated, an ad network not served here): reports a finished asset download; no Vungle ad is loaded, so nothing listens.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.OooO00o_2;
import com.vungle.ads.internal.downloader.OooO0Oo_2;

import java.io.File;

import download.AssetDownload;

public final class OooO0oO_2$OooO0O0 {
    private OooO0oO_2$OooO0O0() {}

    public static void OooO00o(OooO00o_2.OooO00o_3 listener, OooO0Oo_2 request, AssetDownload asset, File file) {}
}
