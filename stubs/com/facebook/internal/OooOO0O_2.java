// Stand-in for the Facebook SDK's gatekeepers (an analytics service, not served under these names): the switches come from settings fetched from Facebook, none are fetched here, so each switch keeps its default.
package com.facebook.internal;

public final class OooOO0O_2 {
    private OooOO0O_2() {}

    /** Told when the switches are loaded. */
    public interface OooO00o_2 {
        void onCompleted();
    }

    public static boolean OooO0O0(String name, String applicationId, boolean defaultValue) {
        return defaultValue;
    }
}
