// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a task queue and its entries; no AppLovin SDK runs, so nothing is queued.
package com.applovin.impl;

public final class g4 {
    private g4() {}

    public static final class b {
    }

    public static void OooO0OO(g4 queue, b entry) {}
}
