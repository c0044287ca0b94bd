// Stand-in for the Smaato SDK's error report (an ad network, not served here): a config parameter is reported only when it holds a value.
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.remoteconfig.publisher.Param;

public final class Report {
    private Report() {}

    public static boolean OooO0O0(Param param) {
        return param != null && param.value != null && !param.value.isEmpty();
    }
}
