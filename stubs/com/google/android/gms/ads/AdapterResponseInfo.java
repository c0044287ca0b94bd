// Stand-in for the Google Mobile Ads SDK (an ad service): loads nothing and reports no fill.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public AdError getAdError() { return null; }

    public long getLatencyMillis() { return 0L; }

    public String getAdSourceName() { return ""; }

    public String getAdSourceInstanceName() { return ""; }
}
