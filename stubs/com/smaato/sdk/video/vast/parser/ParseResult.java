// Stand-in for the Smaato SDK (an ad network, not served here): the result of parsing a VAST element; none is parsed here.
package com.smaato.sdk.video.vast.parser;

public final class ParseResult<T> {
    private ParseResult() {}
}
