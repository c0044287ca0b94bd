// Stand-in for the Smaato SDK (an ad network, not served here): a VAST media file's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class MediaFile {
    private MediaFile() {}

    public static final class Builder {
        public Integer bitrate;

        public Builder setBitrate(Integer bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Integer minBitrate;

        public Builder setMinBitrate(Integer minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        public Integer maxBitrate;

        public Builder setMaxBitrate(Integer maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public Integer fileSize;

        public Builder setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public String type;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Float width;

        public Builder setWidth(Float width) {
            this.width = width;
            return this;
        }

        public Float height;

        public Builder setHeight(Float height) {
            this.height = height;
            return this;
        }

        public Boolean scalable;

        public Builder setScalable(Boolean scalable) {
            this.scalable = scalable;
            return this;
        }

        public Delivery delivery;

        public Builder setDelivery(Delivery delivery) {
            this.delivery = delivery;
            return this;
        }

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
