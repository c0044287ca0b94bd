/*
 * Routes touch events by mode: mode 0 feeds the event to a tap listener's detector, and any other
 * mode hands it to Y3.b and returns that result.
 */
package app.ads4

import android.view.MotionEvent
import android.view.View
import com.inmobi.media.Y3

class OnTouchDispatcher(
        val target: Any?,
        val mode: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                (target as TapGestureListener?)?.detector?.onTouchEvent(event)
                event.action == MotionEvent.ACTION_MOVE
            }
            else -> Y3.b(target as Y3, view, event)
        }
    }
}
