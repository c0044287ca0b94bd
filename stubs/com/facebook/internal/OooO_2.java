// Stand-in for a Facebook SDK internal (obfuscated, not served): no Facebook SDK work runs, so its task has nothing to do.
package com.facebook.internal;

public final class OooO_2 {
    private OooO_2() {}

    public static void OooO0oO(OooO_2 self) {}
}
