// Stand-in for a Facebook SDK callback hub (obfuscated, not served under this name): kind 20 is told whether crash reporting is on; with no Facebook SDK there is no crash handler to install.
package com.facebook.appevents;

public final class OooOOOo_2 implements com.facebook.internal.OooOO0_2.OooO00o_2 {
    public final int kind;

    public OooOOOo_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void OooO(boolean enabled) {
    }
}
