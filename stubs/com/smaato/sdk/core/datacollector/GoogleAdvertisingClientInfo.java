// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is requested or shown, so no advertising id is fetched.
package com.smaato.sdk.core.datacollector;

public final class GoogleAdvertisingClientInfo {
    private GoogleAdvertisingClientInfo() {}

    public void fetchGAIDandTrackingEnabled() {}
}
