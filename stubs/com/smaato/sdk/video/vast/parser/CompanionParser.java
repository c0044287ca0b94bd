// Stand-in for the Smaato SDK (an ad network, not served here): its VAST companion parser; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class CompanionParser {
    private CompanionParser() {}

    /** Takes a nested element's parse result; none comes here. */
    public static void OooO0O0(List values, List errors, ParseResult result) {}
}
