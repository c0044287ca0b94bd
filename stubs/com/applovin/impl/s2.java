// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a loaded MAX ad.
package com.applovin.impl;

public final class s2 {
    private s2() {}
}
