// Stand-in for the Smaato SDK (an ad network, not served here): makes a VAST companion ad's presenter; none is shown here.
package com.smaato.sdk.video.vast.widget.companion;

public final class CompanionPresenterFactory {
    private CompanionPresenterFactory() {}
}
