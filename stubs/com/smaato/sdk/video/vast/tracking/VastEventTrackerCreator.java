// Stand-in for the Smaato SDK (an ad network, not served here): makes a VAST ad's event tracker; no VAST ad plays here.
package com.smaato.sdk.video.vast.tracking;

public final class VastEventTrackerCreator {
    private VastEventTrackerCreator() {}

    public static void OooO0O0(com.smaato.sdk.video.vast.model.Tracking tracking, java.util.LinkedList trackings) {}

    public static void addTracking(com.smaato.sdk.video.vast.model.Tracking tracking, java.util.LinkedList trackings) {}
}
