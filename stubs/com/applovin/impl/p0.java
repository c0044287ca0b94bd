// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so it has nothing to hand on.
package com.applovin.impl;

public final class p0 {
    private p0() {}

    public static void OooO0Oo(p0 source, c callback, b value) {}

    public static final class b {
        private b() {}
    }

    /** Told a value. */
    public interface c {
        void a(b value);
    }
}
