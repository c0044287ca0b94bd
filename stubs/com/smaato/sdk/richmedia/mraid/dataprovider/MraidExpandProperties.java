// Stand-in for the Smaato SDK (an ad network, not served here): how a rich-media ad expands; none is shown here.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidExpandProperties {
    private MraidExpandProperties() {}
}
