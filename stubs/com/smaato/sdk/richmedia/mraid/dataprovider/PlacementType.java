// Stand-in for the Smaato SDK (an ad network, not served here): where a rich-media ad is placed; none is shown here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public enum PlacementType {
    INLINE,
    INTERSTITIAL
}
