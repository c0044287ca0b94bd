// Stand-in for the Smaato SDK (an ad network, not served here): the random numbers of its VAST macros; no VAST ad plays here.
package com.smaato.sdk.video.utils;

public final class RandomUtils {
    private RandomUtils() {}
}
