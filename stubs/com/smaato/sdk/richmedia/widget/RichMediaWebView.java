// Stand-in for the Smaato SDK's rich-media web view (an ad network, not served here): no Smaato ad is shown, so it loads and handles nothing.
package com.smaato.sdk.richmedia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RichMediaWebView {
    private RichMediaWebView() {}

    public void destroy() {}

    public static boolean handleTouch(GestureDetector detector, View view, MotionEvent event) {
        return false;
    }

    /** What the web view reports to its ad. */
    public interface Callback {
        void onAdViolation(String type, String url);

        void onUrlClicked(String url);

        void onRenderProcessGone();
    }
}
