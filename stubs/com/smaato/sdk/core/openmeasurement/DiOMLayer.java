// Stand-in for the Smaato SDK (an ad network, not served here): registers its open-measurement parts; the SDK is not started here.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    private DiOMLayer() {}

    public static void OooO00o(DiRegistry registry, ViewabilityPlugin plugin) {}
}
