// Stand-in for the Google Mobile Ads SDK (an ad service): loads nothing and reports no fill.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getResponseId() { return null; }

    public String getMediationAdapterClassName() { return null; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }
}
