// Stand-in for the Smaato SDK (an ad network, not served here): its VAST creative parser; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Creative;
import java.util.List;

public final class CreativeParser {
    private CreativeParser() {}

    /** Takes a nested element's parse result; none comes here. */
    public static void OooO0Oo(Creative.Builder builder, List errors, ParseResult result) {}
}
