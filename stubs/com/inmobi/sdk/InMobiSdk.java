// Stand-in for the InMobi SDK (an ad network, not served here): never initialised, it records the GDPR consent it is given.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    /** The last consent object given; null until one is. */
    public static volatile JSONObject gdprConsent;

    private InMobiSdk() {}

    /** No InMobi SDK runs here, so it is never initialised. */
    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
