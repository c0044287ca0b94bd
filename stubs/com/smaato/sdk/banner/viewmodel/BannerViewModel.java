// Stand-in for the Smaato SDK (an ad network, not served here): the model of a banner ad; no banner ad is shown here.
package com.smaato.sdk.banner.viewmodel;

import java.util.function.Consumer;

public final class BannerViewModel {
    private BannerViewModel() {}

    public static void handleFlag(BannerViewModel viewModel, Consumer consumer, Boolean flag) {}
}
