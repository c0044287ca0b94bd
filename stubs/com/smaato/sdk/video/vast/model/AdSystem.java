// Stand-in for the Smaato SDK (an ad network, not served here): a VAST model part's builder; no VAST ad is parsed, so none is built.
package com.smaato.sdk.video.vast.model;

public final class AdSystem {
    private AdSystem() {}

    public static final class Builder {
        public String value;

        public Builder setServerName(String value) {
            this.value = value;
            return this;
        }
    }
}
