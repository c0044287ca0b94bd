// Stand-in for the Facebook SDK's user settings (an analytics service, not served under these names): records the auto-logging setting it is given.
package com.facebook;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OooOO0O_2 {
    /** One user setting: whether it is on, and when it was last set (ms). */
    public static final class Setting {
        public boolean OooO0OO;
        public long OooO0Oo;
    }

    public static final OooOO0O_2 OooO00o = new OooOO0O_2();

    /** Whether the settings were initialised. */
    public static final AtomicBoolean OooO0OO = new AtomicBoolean(false);

    /** The automatic app-event logging setting. */
    public static final Setting OooO0o = new Setting();

    /** The setting last stored; null until one is. */
    public volatile Setting stored;

    /** Stores the setting. */
    public void OooOOO0(Setting setting) {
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
