// Stand-in for the Smaato SDK (an ad network, not served here): what a video ad player reports its size to; no video ad plays here.
package com.smaato.sdk.video.vast.vastplayer;

public final class VastPlayerListener {
    public OooO0O0_2.OooO00o_2 sizeListener;
}
