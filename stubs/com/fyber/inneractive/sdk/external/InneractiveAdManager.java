// Stand-in for the Fyber (Inneractive) ad manager (an ad network, not served here): records the GDPR consent it is given.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    /** The last consent and consent string given; null until one is. */
    public static volatile Boolean gdprConsent;
    public static volatile String gdprConsentString;

    private InneractiveAdManager() {}

    public static void setGdprConsent(boolean wasConsentGiven) {
        gdprConsent = wasConsentGiven;
    }

    public static void setGdprConsentString(String consentString) {
        gdprConsentString = consentString;
    }
}
