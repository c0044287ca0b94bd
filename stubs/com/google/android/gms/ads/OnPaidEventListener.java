// Stand-in for the Google Mobile Ads SDK (an ad service): loads nothing and reports no fill.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
