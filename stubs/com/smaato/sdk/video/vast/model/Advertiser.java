// Stand-in for the Smaato SDK (an ad network, not served here): a VAST advertiser's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Advertiser {
    private Advertiser() {}

    public static final class Builder {
        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
