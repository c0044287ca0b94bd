// Stand-in for Vungle's privacy settings (an ad network, not served here): records the GDPR status it is given.
package com.vungle.ads;

public final class VunglePrivacySettings {
    /** The last GDPR status and consent message version given; null until one is. */
    public static volatile Boolean gdprStatus;
    public static volatile String gdprMessageVersion;

    private VunglePrivacySettings() {}

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = consentMessageVersion;
    }
}
