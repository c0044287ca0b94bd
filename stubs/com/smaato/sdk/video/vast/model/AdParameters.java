// Stand-in for the Smaato SDK (an ad network, not served here): a VAST model part's builder; no VAST ad is parsed, so none is built.
package com.smaato.sdk.video.vast.model;

public final class AdParameters {
    private AdParameters() {}

    public static final class Builder {
        public String parameters;

        public Builder setParameters(String parameters) {
            this.parameters = parameters;
            return this;
        }

        public Boolean value;

        public Builder setXmlEncoded(Boolean value) {
            this.value = value;
            return this;
        }
    }
}
