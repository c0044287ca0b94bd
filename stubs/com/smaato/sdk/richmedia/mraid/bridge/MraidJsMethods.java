// Stand-in for the Smaato SDK (an ad network, not served here): its MRAID JavaScript bridge; no rich-media ad runs, so nothing is called.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;

public final class MraidJsMethods {
    private MraidJsMethods() {}

    public static void OooO0O0(String method, BiConsumer callback) {}

    public static void notifyConsumer(String method, BiConsumer callback) {}
}
