// Stand-in for the AdMob mediation adapter's ad-SDK start helper (an ad network adapter, not served here): its start listener.
package com.google.ads.mediation.chartboost;

import ads.listener.AdResultListener;

public final class OooO0o0_2 {
    /** Told when the ad SDK's start has finished, with the error or null. */
    public interface OooO00o extends AdResultListener {
    }
}
