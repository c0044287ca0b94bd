// Stand-in for the Smaato SDK (an ad network, not served here): its video player over the system media player; no video ad plays here.
package com.smaato.sdk.video.vast.vastplayer.system;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

public final class SystemMediaPlayer {
    private SystemMediaPlayer() {}

    public static void OooO0Oo(SystemMediaPlayer player, VideoPlayer.OnVolumeChangeListener listener) {}
}
