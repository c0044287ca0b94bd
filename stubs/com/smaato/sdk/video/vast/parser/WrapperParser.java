// Stand-in for the Smaato SDK (an ad network, not served here): its VAST WrapperParser; no VAST ad is parsed here, so it only keeps the failures it is handed.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class WrapperParser {
    private WrapperParser() {}

    /** Takes a nested element's parse result; none comes here. */
    public static void OooO0o(com.smaato.sdk.video.vast.model.Wrapper.Builder builder, List errors, ParseResult result) {}

    /** Keeps a parse failure with the others of the element. */
    public static void OooO(List errors, Exception exception) {
        errors.add(exception);
    }

    /** Keeps a parse failure with the others of the element. */
    public static void OooO0Oo(List errors, Exception exception) {
        errors.add(exception);
    }
}
