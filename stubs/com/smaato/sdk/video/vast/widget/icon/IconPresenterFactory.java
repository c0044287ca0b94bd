// Stand-in for the Smaato SDK (an ad network, not served here): makes a VAST icon's presenter; none is shown here.
package com.smaato.sdk.video.vast.widget.icon;

public final class IconPresenterFactory {
    private IconPresenterFactory() {}
}
