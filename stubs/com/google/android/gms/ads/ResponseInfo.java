// Stand-in for the Google Mobile Ads SDK (an ad service): loads nothing and reports no fill.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    public String getResponseId() { return null; }

    public String getMediationAdapterClassName() { return null; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return null; }

    /** No ad network answered, so there are no extras. */
    public Bundle getResponseExtras() { return new Bundle(); }
}
