// Stand-in for the Smaato SDK (an ad network, not served here): the model of a banner ad; no banner ad is shown here.
package com.smaato.sdk.banner.viewmodel;

import java.util.function.Consumer;

public final class BannerViewModel {
    private BannerViewModel() {}

    public static void deliverFlag(Boolean flag, Consumer consumer) {}

    public static void loadWithRequest(BannerViewModel viewModel, com.smaato.sdk.core.mvvm.model.AdRequest request) {}

    public static void OooO0oo(BannerViewModel viewModel, com.smaato.sdk.core.mvvm.model.AdResponse response) {}

    public static void OooO0oO(BannerViewModel viewModel, Throwable error) {}

    public static void handleFlag(BannerViewModel viewModel, Consumer consumer, Boolean flag) {}
}
