// Stand-in for the Google Mobile Ads SDK (an ad service): how a mediation adapter reports its network's initialisation.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
