// Stand-in for the Smaato SDK (an ad network, not served here): its VAST VastTreeParser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class VastTreeParser {
    private VastTreeParser() {}

    /** Keeps a parse failure with the others of the element. */
    public static void OooO0OO(List errors, Exception exception) {
        errors.add(exception);
    }

    /** Takes a nested element's parse result; none comes here. */
    public static void OooO0O0(List values, List errors, ParseResult result) {}
}
