// Stand-in for AdMob's Pangle mediation adapter (an ad network, not served here): records the GDPR consent it is given.
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    /** The last consent given (1 consent, 0 none); -1 until one is. */
    public static volatile int gdprConsent = -1;

    private PangleMediationAdapter() {}

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }
}
