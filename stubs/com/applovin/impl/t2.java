// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a loaded full-screen ad.
package com.applovin.impl;

public final class t2 {
    private t2() {}
}
