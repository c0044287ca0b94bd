// Stand-in for the Smaato SDK (an ad network, not served here): a VAST model part's builder; no VAST ad is parsed, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Tracking {
    private Tracking() {}

    public static final class Builder {
        public String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public String value;

        public Builder setOffset(String value) {
            this.value = value;
            return this;
        }
    }
}
