// Stand-in for the Smaato VAST parser's error record (an ad network, not served here): a message with its cause.
package com.smaato.sdk.video.vast.parser;

public final class ParseError {
    public final String message;
    public final Exception exception;

    private ParseError(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }

    public static ParseError buildFrom(String message, Exception exception) {
        return new ParseError(message, exception);
    }
}
