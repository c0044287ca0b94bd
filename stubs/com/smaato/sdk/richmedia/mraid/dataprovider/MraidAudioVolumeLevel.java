// Stand-in for the Smaato SDK (an ad network, not served here): the audio volume a rich-media ad is told; none is shown here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAudioVolumeLevel {
    private MraidAudioVolumeLevel() {}
}
