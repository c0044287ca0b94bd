// Stand-in for a Mintegral SDK internal (obfuscated; an ad network, not served here): its dp-to-pixel helper.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.res.Resources;

public final class u0 {
    private u0() {}

    /** Pixels for dp at the context's density (the system density without a context), rounded. */
    public static int a(Context context, float dp) {
        float density = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
