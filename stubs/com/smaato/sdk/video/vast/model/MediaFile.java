// Stand-in for the Smaato SDK (an ad network, not served here): a VAST media file's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class MediaFile {
    private MediaFile() {}

    public static final class Builder {
        public String mediaType;
        public String apiFramework;
        public String id;
        public String url;
        public String codec;

        public Builder setCodec(String codec) {
            this.codec = codec;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }
    }
}
