// Stand-in for the Smaato SDK (an ad network, not served here): a VAST verification script and its builder; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class JavaScriptResource {
    private JavaScriptResource() {}

    public static final class Builder {
        public String apiFramework;

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public String browserOptional;

        public Builder setBrowserOptional(String browserOptional) {
            this.browserOptional = browserOptional;
            return this;
        }

        public String uri;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
