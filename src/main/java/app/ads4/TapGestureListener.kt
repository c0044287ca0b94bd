/*
 * Sets tapped once a single tap-up reaches detector; touch events must be passed to detector, and
 * nothing shown clears tapped.
 */
package app.ads4

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(context: Context) : GestureDetector.SimpleOnGestureListener() {
    val detector = GestureDetector(context, this)
    var tapped = false

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tapped = true
        return super.onSingleTapUp(e)
    }
}
