// Stand-in for the Google Mobile Ads SDK (an ad service): AdMob's own adapter, named only as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
