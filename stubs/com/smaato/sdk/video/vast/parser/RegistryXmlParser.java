// Stand-in for the Smaato SDK (an ad network, not served here): the XML parser its VAST parsers share; no VAST ad is parsed here.
package com.smaato.sdk.video.vast.parser;

public final class RegistryXmlParser {
    private RegistryXmlParser() {}
}
