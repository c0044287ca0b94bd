// Stand-in for the Smaato SDK's function helpers (an ad network's SDK, not served here).
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    private FunctionUtils() {
    }

    /** The body of the SDK's empty action: it does nothing. */
    public static void OooO00o() {
    }
}
