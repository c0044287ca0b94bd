// Stand-in for the Smaato SDK (an ad network, not served here): its VAST LinearParser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class LinearParser {
    private LinearParser() {}

    /** Keeps a parse failure with the others of the element. */
    public static void collectError(List errors, Exception exception) {
        errors.add(exception);
    }

    /** Keeps a parse failure with the others of the element. */
    public static void OooO0Oo(List errors, Exception exception) {
        errors.add(exception);
    }
}
