/*
 * Touch listener that delegates each event to F7.a; the boolean it returns tells Android whether
 * the event was consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.F7;

public final class TouchForwarder implements View.OnTouchListener {
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return F7.a(view, motionEvent);
    }
}
