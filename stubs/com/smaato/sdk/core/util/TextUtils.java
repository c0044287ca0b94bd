// Stand-in for the Smaato SDK's text helpers (an ad network, not served here): the name or the value of a parsed query parameter.
package com.smaato.sdk.core.util;

import android.net.UrlQuerySanitizer;

public final class TextUtils {
    private TextUtils() {}

    public static String OooO00o(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mValue;
    }

    public static String OooO0O0(UrlQuerySanitizer.ParameterValuePair pair) {
        return pair.mParameter;
    }
}
