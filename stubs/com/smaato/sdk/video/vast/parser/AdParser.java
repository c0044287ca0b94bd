// Stand-in for the Smaato SDK (an ad network, not served here): its VAST ad parser; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Ad;
import java.util.List;

public final class AdParser {
    private AdParser() {}

    public static void parseAdElement(RegistryXmlParser parser, Ad.Builder builder, List errors, String name) {}

    /** Takes one parsed child of an ad element; no VAST ad is parsed here, so there is nothing to keep. */
    public static void OooO00o(Ad.Builder builder, List errors, ParseResult<?> result) {}
}
