// Stand-in for the Smaato SDK (an ad network, not served here): gives the details its ad requests send; no ad is requested here.
package com.smaato.sdk.core.ad;

public final class RequestInfoProvider {
    private RequestInfoProvider() {}
}
