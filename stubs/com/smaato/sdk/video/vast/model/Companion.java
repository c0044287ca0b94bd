// Stand-in for the Smaato SDK (an ad network, not served here): a VAST model part's builder; no VAST ad is parsed, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Companion {
    private Companion() {}

    public static final class Builder {
        public Float value;

        public Float expandedHeight;

        public Builder setExpandedHeight(Float expandedHeight) {
            this.expandedHeight = expandedHeight;
            return this;
        }

        public Builder setAssetWidth(Float value) {
            this.value = value;
            return this;
        }
    }
}
