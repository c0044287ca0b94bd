// Stand-in for the Smaato SDK (an ad network, not served here): a VAST extension's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Extension {
    private Extension() {}

    public static final class Builder {
        public String type;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
