// Stand-in for the Smaato SDK (an ad network, not served here): a VAST wrapper and its builder; each build keeps the values set.
package com.smaato.sdk.video.vast.model;

public final class Wrapper {
    private final Builder values;

    private Wrapper(Builder values) {
        this.values = values;
    }

    /** A builder holding this Wrapper's values. */
    public Builder newBuilder() {
        return values.copy();
    }

    public static final class Builder implements Cloneable {
        public VastTree vastTree;

        public Builder setVastTree(VastTree vastTree) {
            this.vastTree = vastTree;
            return this;
        }

        public Wrapper build() {
            return new Wrapper(copy());
        }

        Builder copy() {
            try {
                return (Builder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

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
