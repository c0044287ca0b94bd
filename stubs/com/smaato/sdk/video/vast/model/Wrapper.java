// Stand-in for the Smaato SDK (an ad network, not served here): a VAST wrapper's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Wrapper {
    private Wrapper() {}

    public static final class Builder {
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
