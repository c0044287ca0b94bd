// Stand-in for the Smaato SDK (an ad network, not served here): what closing an expanded rich-media ad needs; none is shown here.
package com.smaato.sdk.richmedia.widget;

public final class RichMediaAdContentView$ContentCloseContext {
    public RichMediaAdContentView this$0;
    public boolean val$updateAdView;
}
