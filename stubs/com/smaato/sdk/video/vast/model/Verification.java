// Stand-in for the Smaato SDK's VAST ad verification (an ad network, not served here): the vendor and the script resource that verifies an ad.
package com.smaato.sdk.video.vast.model;

public final class Verification {
    public final String vendor;
    public final String resourceUrl;

    /** A verification's builder. */
    public static final class Builder {
        public String verificationParameters;

        public Builder setVerificationParameters(String verificationParameters) {
            this.verificationParameters = verificationParameters;
            return this;
        }

        public String vendor;

        public Builder setVendor(String vendor) {
            this.vendor = vendor;
            return this;
        }
    }

    public Verification(String vendor, String resourceUrl) {
        this.vendor = vendor;
        this.resourceUrl = resourceUrl;
    }
}
