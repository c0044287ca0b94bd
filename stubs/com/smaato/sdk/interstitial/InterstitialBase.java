// Stand-in for the Smaato SDK (an ad network, not served here): the mediation details its interstitial requests carry.
package com.smaato.sdk.interstitial;

public final class InterstitialBase {
    static String mediationAdapterVersion;
    static String mediationNetworkSDKVersion;
    static String mediationNetworkName;

    private InterstitialBase() {}

    public static void setMediationAdapterVersion(String version) {
        mediationAdapterVersion = version;
    }

    public static void setMediationNetworkSDKVersion(String version) {
        mediationNetworkSDKVersion = version;
    }

    public static void setMediationNetworkName(String name) {
        mediationNetworkName = name;
    }
}
