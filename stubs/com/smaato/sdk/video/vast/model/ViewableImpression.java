// Stand-in for the Smaato SDK (an ad network, not served here): a VAST viewable impression's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class ViewableImpression {
    private ViewableImpression() {}

    public static final class Builder {
        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }
    }
}
