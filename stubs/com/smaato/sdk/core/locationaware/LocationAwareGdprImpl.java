// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so no consent country is looked up.
package com.smaato.sdk.core.locationaware;

public final class LocationAwareGdprImpl {
    private LocationAwareGdprImpl() {}

    public void checkConsentCountry() {}
}
