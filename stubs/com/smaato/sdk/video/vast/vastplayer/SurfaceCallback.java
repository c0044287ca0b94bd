// Stand-in for the Smaato SDK (an ad network, not served here): told the surface a video ad draws on; no video ad plays here.
package com.smaato.sdk.video.vast.vastplayer;

public interface SurfaceCallback {}
