// Stand-in for the Smaato SDK (an ad network, not served here): makes a VAST ad's beacon tracker; no VAST ad plays here.
package com.smaato.sdk.video.vast.tracking;

public final class VastBeaconTrackerCreator {
    private VastBeaconTrackerCreator() {}
}
