package listener

import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import com.dalvevan.universal.remote.customView.DirectionPadView
import kotlin.math.abs

/**
 * Turns gestures on the touch pad into keys: a tap is ENTER and a fling is the D-pad key of its
 * main direction.
 */
class DirectionGestureListener(private val view: DirectionPadView) : GestureDetector.SimpleOnGestureListener() {

    // The pad must accept the down event, or the rest of the gesture never reaches the detector.
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.gestureListener(KeyEvent.KEYCODE_ENTER)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        val key = if (abs(dx) > abs(dy)) {
            if (dx > 0) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        } else {
            if (dy > 0) KeyEvent.KEYCODE_DPAD_DOWN else KeyEvent.KEYCODE_DPAD_UP
        }
        view.gestureListener(key)
        return true
    }
}
