// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): no AppLovin SDK runs, so it has nothing to hand on.
package com.applovin.impl;

public final class q3 {
    private q3() {}

    public static final class b {
        private b() {}

        public static void OooO00o(c source, d target) {}
    }

    public static final class c {
        private c() {}
    }

    public static final class d {
        private d() {}
    }
}
