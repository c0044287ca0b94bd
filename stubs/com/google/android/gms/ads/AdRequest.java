// Stand-in for the Google Mobile Ads SDK (an ad service): loads nothing and reports no fill.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    final Map<String, String> customTargeting;

    AdRequest(Builder builder) {
        customTargeting = builder.customTargeting;
    }

    public static class Builder {
        final Map<String, String> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() { return new AdRequest(this); }
    }
}
