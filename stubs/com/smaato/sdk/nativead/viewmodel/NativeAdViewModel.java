// Stand-in for the Smaato SDK (an ad network, not served here): the model of a native ad; none is requested here.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;

public final class NativeAdViewModel {
    private NativeAdViewModel() {}

    public static void OooO0oo(NativeAdViewModel viewModel, AdResponse response) {}

    public static void OooO0oO(NativeAdViewModel viewModel, Throwable error) {}
}
