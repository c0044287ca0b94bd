// Stand-in for the Smaato SDK (an ad network, not served here): a parsed VAST document and its builder; each build keeps the values set.
package com.smaato.sdk.video.vast.model;

public final class VastTree {
    public final java.util.List<Ad> ads;

    private final Builder values;

    private VastTree(Builder values) {
        this.values = values;
        this.ads = values.ads;
    }

    /** A builder holding this VastTree's values. */
    public Builder newBuilder() {
        return values.copy();
    }

    public static final class Builder implements Cloneable {
        public java.util.List<Ad> ads;

        public Builder setAds(java.util.List<Ad> ads) {
            this.ads = ads;
            return this;
        }

        public VastTree build() {
            return new VastTree(copy());
        }

        Builder copy() {
            try {
                return (Builder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public String version;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
