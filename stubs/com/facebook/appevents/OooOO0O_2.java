// Stand-in for the Facebook SDK's app-event queue (an analytics service, not served under these names): events are kept per identity; nothing is sent.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class OooOO0O_2 {
    private static final Map<OooO00o_2, OooOoO_2> queued = new HashMap<>();

    private OooOO0O_2() {}

    public static synchronized void OooO00o(OooO00o_2 identity, OooOoO_2 batch) {
        queued.put(identity, batch);
    }
}
