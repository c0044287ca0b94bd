// Stand-in for the Smaato SDK (an ad network, not served here): its open-measurement source; no Smaato ad runs, so no view is ever tracked.
package com.smaato.sdk.core.mvvm.model.om;

import android.view.View;

import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

public final class OMTrackingRemoteSource {
    private OMTrackingRemoteSource() {}

    public static void OooO0O0(View view, ViewabilityTracker tracker) {}

    public static void OooO00o(View view, ViewabilityTracker tracker) {}
}
