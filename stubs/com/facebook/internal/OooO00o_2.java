// Stand-in for the Facebook SDK's attribution identifiers (an analytics service, not served under these names): there is no advertising id service here, so none are found.
package com.facebook.internal;

import android.content.Context;

public final class OooO00o_2 {
    private final String advertiserId;

    public OooO00o_2(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    /** The advertiser id; null when none is known. */
    public String OooO00o() {
        return advertiserId;
    }

    public static final class OooO00o_3 {
        private OooO00o_3() {}

        /** The identifiers of this device; null, as none can be read here. */
        public static OooO00o_2 OooO00o(Context context) {
            return null;
        }
    }
}
