// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a cached-file reader and its callback types; no AppLovin SDK runs, so nothing is read.
package com.applovin.impl.sdk;

import java.io.File;

public final class c {
    private c() {}

    public static final class c_2 {
    }

    public interface a {
    }

    public static void OooO0O0(c cache, File file, c_2 request, a callback) {}
}
