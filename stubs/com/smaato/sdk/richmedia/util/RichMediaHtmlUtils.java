// Stand-in for the Smaato SDK (an ad network, not served here): builds a rich-media ad's page; here it only appends a piece of it.
package com.smaato.sdk.richmedia.util;

public final class RichMediaHtmlUtils {
    private RichMediaHtmlUtils() {}

    public static void appendInteger(StringBuilder html, Integer value) {
        html.append(value);
    }

    public static void appendBoolean(StringBuilder html, Boolean value) {
        html.append(value);
    }

    public static void appendTo(StringBuilder html, String part) {
        html.append(part);
    }
}
