// Stand-in for the Facebook SDK's fetched app settings (an analytics service, not served under these names): nothing is fetched here, so no settings exist and the waiting listeners stay queued.
package com.facebook.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OooOOO0_2 {
    private OooOOO0_2() {}

    /** Listeners waiting for the settings. */
    public static final List<Object> OooO0o = new CopyOnWriteArrayList<>();

    /** A settings request waiting for its result. */
    public static final class OooO0O0_2 {
    }

    /** Starts loading the settings; there is no server to load them from. */
    public static void OooO0Oo() {}

    /** The loaded settings of the application, or null when none were loaded. */
    public static OooOO0o_2 OooOO0O(String applicationId, boolean forceRequery) {
        return null;
    }
}
