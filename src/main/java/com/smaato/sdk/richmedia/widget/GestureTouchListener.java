/*
 * Routes touch events to one of three handlers by type and returns that handler's result as the
 * consumed flag. Types 0 and 1 pass a stored GestureDetector to the RichMediaWebView or
 * VastElementView touch handler, and any other type passes the stored activity to that activity
 * class's handleTouch.
 */
package com.smaato.sdk.richmedia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;


    public GestureTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return RichMediaWebView.handleTouch((GestureDetector) this.target, view, motionEvent);
            case 1:
                return VastElementView.handleTouch((GestureDetector) this.target, view, motionEvent);
            default:
                return InMobiAdActivity.handleTouch((InMobiAdActivity) this.target, view, motionEvent);
        }
    }
}
