// Stand-in for the Smaato SDK (an ad network, not served here): the model of an interstitial ad; none is shown here.
package com.smaato.sdk.interstitial.viewmodel;

public final class InterstitialAdBaseViewModel {
    private InterstitialAdBaseViewModel() {}

    public void onAdLoadingSucceeded(com.smaato.sdk.core.mvvm.model.AdResponse response) {}

    public static void handleError(InterstitialAdBaseViewModel viewModel, Throwable error) {}
}
