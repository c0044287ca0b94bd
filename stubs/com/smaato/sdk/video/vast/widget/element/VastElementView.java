// Stand-in for the Smaato SDK (an ad network, not served here): a VAST companion or icon view; no VAST ad is shown, so no touch is handled.
package com.smaato.sdk.video.vast.widget.element;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class VastElementView {
    private VastElementView() {}

    public static void attachPresenter(VastElementView view, VastElementPresenter presenter) {}

    public static void OooO0OO(String url, VastElementPresenter presenter) {}

    public static boolean handleTouch(GestureDetector detector, View view, MotionEvent event) {
        return false;
    }
}
