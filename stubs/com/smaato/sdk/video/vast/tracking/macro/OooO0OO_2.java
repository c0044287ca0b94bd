// Stand-in for the Smaato SDK (an ad network, not served here): fills the COPPA macro of VAST tracking addresses; no VAST ad plays here.
package com.smaato.sdk.video.vast.tracking.macro;

public final class OooO0OO_2 {
    private OooO0OO_2() {}

    /** Gives the macro's value. */
    public interface OooO00o_2 {
        Object get();
    }
}
