// Stand-in for the Smaato SDK (an ad network, not served here): a VAST inline ad's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class InLine {
    private InLine() {}

    public static final class Builder {
        public String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public String adTitle;

        public Builder setAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        public String adServingId;

        public Builder setAdServingId(String adServingId) {
            this.adServingId = adServingId;
            return this;
        }
    }
}
