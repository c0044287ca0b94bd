/*
 * Touch listener that delegates each event to Xb.a; the boolean it returns tells Android whether
 * the event was consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Xb;

public final class ViewTouchForwarder implements View.OnTouchListener {
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return Xb.a(view, motionEvent);
    }
}
