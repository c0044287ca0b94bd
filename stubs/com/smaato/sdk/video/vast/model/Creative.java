// Stand-in for the Smaato SDK (an ad network, not served here): a VAST model part's builder; no VAST ad is parsed, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Creative {
    private Creative() {}

    public static final class Builder {
        public String apiFramework;

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public String value;

        public Builder setAdId(String value) {
            this.value = value;
            return this;
        }
    }
}
