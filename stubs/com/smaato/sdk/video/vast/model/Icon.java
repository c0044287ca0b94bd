// Stand-in for the Smaato SDK (an ad network, not served here): a VAST icon's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Icon {
    private Icon() {}

    public static final class Builder {
        public String xPosition;
        public Float width;
        public Float height;

        public Builder setWidth(Float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(Float height) {
            this.height = height;
            return this;
        }

        public Builder setXPosition(String xPosition) {
            this.xPosition = xPosition;
            return this;
        }
    }
}
