// Stand-in for the Smaato SDK (an ad network, not served here): a VAST icon's clicks and their builder; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.model;

public final class IconClicks {
    private IconClicks() {}

    public static final class Builder {
        public String iconClickThrough;

        public Builder setIconClickThrough(String iconClickThrough) {
            this.iconClickThrough = iconClickThrough;
            return this;
        }
    }
}
