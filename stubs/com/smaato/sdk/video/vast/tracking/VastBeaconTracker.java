// Stand-in for a Smaato SDK internal class (an ad network, not served here): no VAST ad plays, so no beacon is sent.
package com.smaato.sdk.video.vast.tracking;

import java.util.Set;

public final class VastBeaconTracker {
    private VastBeaconTracker() {}

    public static void OooO00o(VastBeaconTracker tracker, Set<?> beacons) {}
}
