// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so no ad response ever arrives.
package com.smaato.sdk.core.mvvm.model;

public final class AdResponse {
    private AdResponse() {}
}
