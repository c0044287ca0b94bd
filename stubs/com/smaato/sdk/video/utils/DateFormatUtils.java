// Stand-in for the Smaato SDK (an ad network, not served here): formats the times of its VAST macros; no VAST ad plays here.
package com.smaato.sdk.video.utils;

public final class DateFormatUtils {
    private DateFormatUtils() {}
}
