// Stand-in for the Smaato SDK (an ad network, not served here): its VAST JavaScriptResourceParser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class JavaScriptResourceParser {
    private JavaScriptResourceParser() {}

    /** Keeps a parse failure with the others of the element. */
    public static void OooO00o(List errors, Exception exception) {
        errors.add(exception);
    }
}
