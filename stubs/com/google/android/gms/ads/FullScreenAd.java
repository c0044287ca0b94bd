// Stand-in for the Google Mobile Ads SDK (an ad service): loads nothing and reports no fill.
package com.google.android.gms.ads;

import android.app.Activity;

/** What app-open and interstitial ads share; no instance is ever loaded here. */
public abstract class FullScreenAd {
    public abstract ResponseInfo getResponseInfo();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    protected static void requestNoFill(AdLoadCallback<?> callback) {
        AdLoadCallback.noFill(callback);
    }
}
