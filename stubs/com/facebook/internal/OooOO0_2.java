// Stand-in for the Facebook SDK's feature switches (an analytics service, not served under these names): the switches come from settings fetched from Facebook, and none are fetched here, so every feature reports disabled.
package com.facebook.internal;

public final class OooOO0_2 {
    private OooOO0_2() {}

    /** Told whether a feature is enabled. */
    public interface OooO00o_2 {
        void OooO(boolean enabled);
    }

    /** The features the app checks. */
    public enum OooO0O0_2 {
        CrashReport,
        ErrorReport,
        AnrReport
    }

    /** Checks a feature and tells the callback. */
    public static void OooO00o(OooO00o_2 callback, OooO0O0_2 feature) {
        callback.OooO(false);
    }
}
