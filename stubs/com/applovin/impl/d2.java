// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a debugger list item; no AppLovin SDK runs.
package com.applovin.impl;

public final class d2 {
    private d2() {}
}
