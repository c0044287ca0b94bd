// Stand-in for AppLovin's privacy settings (an ad network, not served here): records the consent it is given.
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    /** The last consent given; null until one is. */
    public static volatile Boolean userConsent;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean hasUserConsent) {
        userConsent = hasUserConsent;
    }
}
