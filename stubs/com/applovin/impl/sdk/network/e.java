// Stand-in for an AppLovin SDK internal (obfuscated, an ad SDK not rebuilt): a postback request.
package com.applovin.impl.sdk.network;

public final class e {
    private e() {}
}
