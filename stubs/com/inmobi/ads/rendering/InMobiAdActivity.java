// Stand-in for InMobi's full-screen ad activity (an ad network, not served here): no InMobi ad is shown, so it handles no touch.
package com.inmobi.ads.rendering;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class InMobiAdActivity extends Activity {

    public static boolean handleTouch(InMobiAdActivity activity, View view, MotionEvent event) {
        return false;
    }
}
