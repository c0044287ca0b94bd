// Stand-in for the Smaato SDK (an ad network, not served here): a VAST static resource's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class StaticResource {
    private StaticResource() {}

    /** The kind of a static resource. */
    public enum CreativeType {
        IMAGE,
        JAVASCRIPT,
        UNKNOWN
    }

    public static final class Builder {
        public CreativeType creativeType;
        public String uri;

        public Builder setCreativeType(CreativeType creativeType) {
            this.creativeType = creativeType;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
