// Stand-in for the Smaato SDK (an ad network, not served here): a VAST wrapper's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Wrapper {
    private Wrapper() {}

    public static final class Builder {
        public java.util.List creatives;

        public Builder setCreatives(java.util.List creatives) {
            this.creatives = creatives;
            return this;
        }

        public String blockedAdCategories;

        public Builder setBlockedAdCategories(String blockedAdCategories) {
            this.blockedAdCategories = blockedAdCategories;
            return this;
        }

        public java.util.List adVerifications;

        public Builder setAdVerifications(java.util.List adVerifications) {
            this.adVerifications = adVerifications;
            return this;
        }

        public Boolean followAdditionalWrappers;

        public Builder setFollowAdditionalWrappers(Boolean followAdditionalWrappers) {
            this.followAdditionalWrappers = followAdditionalWrappers;
            return this;
        }

        public Boolean fallbackOnNoAd;
        public Boolean allowMultipleAds;

        public Builder setAllowMultipleAds(Boolean allowMultipleAds) {
            this.allowMultipleAds = allowMultipleAds;
            return this;
        }

        public Builder setFallbackOnNoAd(Boolean fallbackOnNoAd) {
            this.fallbackOnNoAd = fallbackOnNoAd;
            return this;
        }
    }
}
