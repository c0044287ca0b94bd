/*
 * Turns touches on an image view into press, move, release and click callbacks on padListener.
 * Each down records the start and last points. Moves are reported only while dragEnabled, as
 * doubled deltas from the previous point. A click needs dragEnabled, tapPending and an end point
 * under 10 px from the down point. A HoldTimeoutRunnable for this view is posted 1000 ms after
 * each enabled down.
 */
package com.dalvevan.universal.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import task.HoldTimeoutRunnable
import kotlin.math.pow
import kotlin.math.sqrt

class DragPadView : AppCompatImageView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface OnDragListener {
        fun onClick()
        fun onMove(x: Int, y: Int)
        fun onRelease()
        fun onPress()
    }

    var padListener: OnDragListener? = null

    /** point where the touch went down, used for the tap distance **/
    var downX = 0f
    var downY = 0f

    /** last touch point while moving **/
    var lastX = 0f
    var lastY = 0f

    var dragEnabled = false

    var tapPending = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override
    /**
     * Returns true for every action, so the view keeps receiving the whole gesture, even events it
     * ignores.
     */
    fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = motionEvent.x
                downY = motionEvent.y
                lastX = motionEvent.x
                lastY = motionEvent.y

                padListener?.onPress()

                if (dragEnabled) {
                    padListener?.onMove(0, 0)
                    tapPending = true
                    postDelayed(HoldTimeoutRunnable(this), 1000)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragEnabled) {
                    // The delta is truncated before it is doubled: x going from 100.6 to 103.2
                    // gives 2.6, then 2, then 4. Steps under one pixel report 0 and are dropped,
                    // because lastX/lastY still advance.
                    padListener?.onMove((motionEvent.x - lastX).toInt() * 2, (motionEvent.y - lastY).toInt() * 2)
                }
                lastX = motionEvent.x
                lastY = motionEvent.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    padListener?.onRelease()
                }
                // Interception goes back to the parent on both up and cancel, though only up
                // reports onRelease.
                parent.requestDisallowInterceptTouchEvent(false)
                // Straight-line distance from the down point: down at (50, 50) and up at (56, 58)
                // gives sqrt(36 + 64) = 10, which is not under 10, so there is no click.
                val distance = sqrt((downX - motionEvent.x).toDouble().pow(2) + (downY - motionEvent.y).toDouble().pow(2))
                if (distance < 10 && dragEnabled && tapPending) {
                    padListener?.onClick()
                }
            }
        }
        return true
    }

    fun setOnGestureListener(listener: OnDragListener) {
        padListener = listener
    }
}
