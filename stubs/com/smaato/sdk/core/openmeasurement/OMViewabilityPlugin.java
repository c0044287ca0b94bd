// Stand-in for the Smaato SDK's Open Measurement plugin (an ad network, not served here): no measurement SDK is loaded, so activation does nothing.
package com.smaato.sdk.core.openmeasurement;

import android.content.Context;

public final class OMViewabilityPlugin {
    private OMViewabilityPlugin() {}

    public static void OooO0o0(Context context) {}
}
