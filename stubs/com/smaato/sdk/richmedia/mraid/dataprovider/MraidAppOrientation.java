// Stand-in for the Smaato SDK (an ad network, not served here): the app orientation a rich-media ad is told; none is shown here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAppOrientation {
    private MraidAppOrientation() {}
}
