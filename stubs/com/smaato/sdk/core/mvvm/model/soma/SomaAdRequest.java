// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so no ad request is ever built.
package com.smaato.sdk.core.mvvm.model.soma;

public final class SomaAdRequest {
    private SomaAdRequest() {}
}
