// Stand-in for the Smaato SDK (an ad network, not served here): a VAST linear creative's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Linear {
    private Linear() {}

    public static final class Builder {
        public String skipOffset;

        public Builder setSkipOffset(String skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        public String duration;

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }
    }
}
