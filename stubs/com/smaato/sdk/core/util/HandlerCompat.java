// Stand-in for the Smaato SDK (an ad network, not served here): its handler factory.
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
    private HandlerCompat() {}

    public static Handler create(Looper looper) {
        return new Handler(looper);
    }
}
