// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad's id and its builder; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class UniversalAdId {
    private UniversalAdId() {}

    public static final class Builder {
        public String value;

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public String idValue;
        public String idRegistry;

        public Builder setIdRegistry(String idRegistry) {
            this.idRegistry = idRegistry;
            return this;
        }

        public Builder setIdValue(String idValue) {
            this.idValue = idValue;
            return this;
        }
    }
}
