// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so no ad is loaded through it.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import java.util.List;
import java.util.function.Consumer;

public final class SmaatoSdkRepository {
    private SmaatoSdkRepository() {}

    public static void OooO(SmaatoSdkRepository repository, Consumer<?> onSuccess, SomaAdRequest request, Consumer<?> onError) {}

    public static void OooO0O0(Consumer<?> consumer, AdResponse response) {}

    public static void OooOO0O(Consumer<?> consumer, Throwable error) {}

    public static void OooOO0o(SmaatoSdkRepository repository, List<?> list) {}

    public static void OooOOO0(Consumer<?> consumer, AdResponse response) {}

    public static void OooOOOO(Consumer<?> consumer, Exception error) {}

    public static void OooOOOo(Consumer<?> consumer, Throwable error) {}

    public static void OooOOo0(SmaatoSdkRepository repository, Consumer<?> consumer) {}
}
