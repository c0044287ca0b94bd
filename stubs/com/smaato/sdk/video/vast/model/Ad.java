// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad and its builder; each build keeps the values set.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    private final Builder values;

    private Ad(Builder values) {
        this.values = values;
    }

    /** A builder holding this Ad's values. */
    public Builder newBuilder() {
        return values.copy();
    }

    public static final class Builder implements Cloneable {
        public Wrapper wrapper;

        public Builder setWrapper(Wrapper wrapper) {
            this.wrapper = wrapper;
            return this;
        }

        public Ad build() {
            return new Ad(copy());
        }

        Builder copy() {
            try {
                return (Builder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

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
