// Stand-in for the Smaato SDK's VAST ad verification (an ad network, not served here): the vendor and the script resource that verifies an ad.
package com.smaato.sdk.video.vast.model;

public final class Verification {
    public final String vendor;
    public final String resourceUrl;

    public Verification(String vendor, String resourceUrl) {
        this.vendor = vendor;
        this.resourceUrl = resourceUrl;
    }
}
