// Stand-in for the Adjust attribution SDK (an analytics service, not rebuilt here): records the events and ad revenues it is given; nothing is sent.
package com.adjust.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Adjust {
    /** Every event tracked, in order. */
    public static final List<AdjustEvent> trackedEvents = new CopyOnWriteArrayList<>();

    /** Every ad revenue tracked, in order. */
    public static final List<AdjustAdRevenue> trackedAdRevenues = new CopyOnWriteArrayList<>();

    private Adjust() {}

    public static void trackEvent(AdjustEvent event) {
        if (event != null) trackedEvents.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (adRevenue != null) trackedAdRevenues.add(adRevenue);
    }
}
