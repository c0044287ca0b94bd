// Stand-in for the Smaato SDK's checked-function helpers (an ad network, not served here): one function after another.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    private CheckedFunctionUtils() {}

    /** Applies first, then then to its result. */
    public static Object OooO0O0(CheckedFunction<Object, Object> first, CheckedFunction<Object, Object> then, Object value) throws Exception {
        return then.apply(first.apply(value));
    }
}
