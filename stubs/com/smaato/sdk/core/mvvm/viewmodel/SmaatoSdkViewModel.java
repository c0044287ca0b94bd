// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so no ad is held to expire.
package com.smaato.sdk.core.mvvm.viewmodel;

import java.util.function.Consumer;

public final class SmaatoSdkViewModel {
    private SmaatoSdkViewModel() {}

    public void onAdExpired() {}

    public static void handleValue(SmaatoSdkViewModel viewModel, String value) {}

    public static void OooO0OO(Boolean value, Consumer<?> consumer) {}
}
