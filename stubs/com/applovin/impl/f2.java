// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): an ad event source.
package com.applovin.impl;

public final class f2 {
    private f2() {}
}
