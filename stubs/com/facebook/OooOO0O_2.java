// Stand-in for the Facebook SDK's user settings (an analytics service, not served under these names): holds the settings the app reads, all off until set, and records the one it stores.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OooOO0O_2 {
    /** One user setting: whether it is on, and when it was last set (ms). */
    public static final class OooO00o_2 {
        public boolean OooO0OO;
        public long OooO0Oo;

        /** Whether the setting is on. */
        public boolean OooO00o() {
            return OooO0OO;
        }
    }

    public static final OooOO0O_2 OooO00o = new OooOO0O_2();

    /** Whether the settings were initialised. */
    public static final AtomicBoolean OooO0OO = new AtomicBoolean(false);

    /** Whether the auto-event setup check is still to run. */
    public static final AtomicBoolean OooO0Oo = new AtomicBoolean(false);

    /** The advertiser id collection setting. */
    public static final OooO00o_2 OooO0oO = new OooO00o_2();

    /** The auto-event setup setting, as last fetched. */
    public static final OooO00o_2 OooO0oo = new OooO00o_2();

    /** The automatic app-event logging setting. */
    public static final OooO00o_2 OooO0o = new OooO00o_2();

    /** The setting last stored; null until one is. */
    public volatile OooO00o_2 stored;

    /** Stores the setting. */
    public void OooOOO0(OooO00o_2 setting) {
        stored = setting;
    }

    /** Initialises the settings. */
    public void OooO0o0() {
        OooO0OO.set(true);
    }

    /** Whether automatic app-event logging is on. */
    public static boolean OooO0OO() {
        return OooO0o.OooO0OO;
    }
}
