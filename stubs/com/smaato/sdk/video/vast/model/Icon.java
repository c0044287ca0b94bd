// Stand-in for the Smaato SDK (an ad network, not served here): a VAST icon's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Icon {
    private Icon() {}

    public static final class Builder {
        public String program;

        public Builder setProgram(String program) {
            this.program = program;
            return this;
        }

        public String apiFramework;

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public String yPosition;

        public Builder setYPosition(String yPosition) {
            this.yPosition = yPosition;
            return this;
        }

        public String duration;

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public Float pxRatio;

        public Builder setPxRatio(Float pxRatio) {
            this.pxRatio = pxRatio;
            return this;
        }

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
