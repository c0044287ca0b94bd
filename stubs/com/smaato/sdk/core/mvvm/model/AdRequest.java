// Stand-in for the Smaato SDK (an ad network, not served here): an ad request; none is sent here.
package com.smaato.sdk.core.mvvm.model;

public final class AdRequest {
    private AdRequest() {}
}
