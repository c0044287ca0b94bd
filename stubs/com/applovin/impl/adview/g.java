// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): an ad view controller.
package com.applovin.impl.adview;

public final class g {
    private g() {}
}
