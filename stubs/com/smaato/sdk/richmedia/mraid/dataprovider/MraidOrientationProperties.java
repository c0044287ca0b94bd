// Stand-in for the Smaato SDK (an ad network, not served here): the orientation a rich-media ad asks for; none is shown here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidOrientationProperties {
    private MraidOrientationProperties() {}
}
