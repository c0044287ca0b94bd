// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a debugger list model; no AppLovin SDK runs.
package com.applovin.impl;

public final class j2 {
    private j2() {}
}
