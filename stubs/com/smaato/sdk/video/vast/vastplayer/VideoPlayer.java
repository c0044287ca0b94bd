// Stand-in for the Smaato SDK (an ad network, not served here): the video player of its VAST ads; none plays here.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    long getCurrentPositionMillis();

    float getCurrentVolume();

    long getDuration();

    /** Told when the player's volume changes. */
    interface OnVolumeChangeListener {
        void onVolumeChanged(float volume);
    }
}
