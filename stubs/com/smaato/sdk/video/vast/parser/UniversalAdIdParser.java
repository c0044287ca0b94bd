// Stand-in for the Smaato SDK (an ad network, not served here): its VAST ad id parser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class UniversalAdIdParser {
    private UniversalAdIdParser() {}

    /** Keeps a parse failure with the others of the element. */
    public static void collectError(List errors, Exception exception) {
        errors.add(exception);
    }
}
