// Stand-in for the Smaato SDK (an ad network, not served here): its VAST VideoClicksParser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class VideoClicksParser {
    private VideoClicksParser() {}

    /** Keeps a parse failure with the others of the element. */
    public static void OooO00o(List errors, Exception exception) {
        errors.add(exception);
    }

    /** Takes one parsed click element; no VAST ad is parsed here, so there is nothing to keep. */
    public static void OooO0o0(List clicks, List errors, ParseResult<?> result) {}
}
