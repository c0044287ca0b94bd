// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): reads a response node; without an ad SDK there is nothing to read.
package com.applovin.impl;

public final class a3 {
    private a3() {}

    public static Object OooO00o(v4 node) { return null; }
}
