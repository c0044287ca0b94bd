// Stand-in for the Smaato SDK (an ad network, not served here): its VAST IconParser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class IconParser {
    private IconParser() {}

    /** Takes a nested element's parse result; none comes here. */
    public static void OooO0o0(List values, List errors, ParseResult result) {}
}
