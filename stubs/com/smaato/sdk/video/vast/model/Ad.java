// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad and its builder; none is parsed here.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    private Ad() {}

    public static final class Builder {
        public Integer sequence;

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }

        public Boolean conditionalAd;

        public Builder setConditionalAd(Boolean conditionalAd) {
            this.conditionalAd = conditionalAd;
            return this;
        }

        public String adType;

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }
    }
}
