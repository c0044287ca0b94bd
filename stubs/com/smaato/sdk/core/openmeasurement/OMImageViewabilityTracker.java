// Stand-in for a Smaato SDK internal class (an ad network, not served here): no Smaato ad is shown, so there is no viewability to track.
package com.smaato.sdk.core.openmeasurement;

import android.view.View;

public final class OMImageViewabilityTracker {
    private OMImageViewabilityTracker() {}

    public static void OooO00o(View view) {}
}
