// Stand-in for the Smaato SDK (an ad network, not served here): a VAST ad category's builder; no VAST ad is parsed here, so none is built.
package com.smaato.sdk.video.vast.model;

public final class Category {
    private Category() {}

    public static final class Builder {
        public String categoryCode;

        public Builder setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }

        public String authority;

        public Builder setAuthority(String authority) {
            this.authority = authority;
            return this;
        }
    }
}
