// Stand-in for the Smaato SDK's view helper (an ad network, not served here): detaches a view from its parent.
package com.smaato.sdk.richmedia.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    private ViewUtils() {}

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
