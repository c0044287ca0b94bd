// Stand-in for the Smaato SDK (an ad network, not served here): renders a native ad; none is shown here.
package com.smaato.sdk.nativead.view;

import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class NativeAdRendererImpl {
    private NativeAdRendererImpl() {}

    public static void OooO00o(NativeAdRendererImpl renderer, RichMediaAdContentView view) {}

    public static void OooO0OO(NativeAdRendererImpl renderer, RichMediaAdContentView view) {}
}
