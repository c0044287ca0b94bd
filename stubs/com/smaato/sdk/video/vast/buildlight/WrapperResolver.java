// Stand-in for the Smaato SDK (an ad network, not served here): follows VAST wrappers to their ads; no VAST ad is fetched here.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastTree;

public final class WrapperResolver {
    private WrapperResolver() {}

    public static void OooO00o(WrapperResolver resolver, NonNullConsumer callback, VastTree tree, vastwrapper.WrapperRequest request, VastResult result) {}
}
