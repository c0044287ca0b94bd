// Stand-in for the Smaato SDK (an ad network, not served here): a parsed VAST document and its builder; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class VastTree {
    private VastTree() {}

    public static final class Builder {
        public String version;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
