// Stand-in for the Smaato SDK (an ad network, not served here): a VAST tracking address and its builder; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    public String uri;

    public static final class Builder {
        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public String uri;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
