// Stand-in for the Smaato SDK (an ad network, not served here): registers its video player's parts; there is no video player here.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiPlayerLayer {
    private DiPlayerLayer() {}

    public static void OooOo00(DiRegistry registry) {}

    public static void OooOo0o(DiRegistry registry) {}
}
