// Stand-in for the Smaato SDK (an ad network, not served here): a VAST player's settings.
package com.smaato.sdk.video.vast.vastplayer;

public final class VideoSettings {
    public float closeButtonSize;
}
