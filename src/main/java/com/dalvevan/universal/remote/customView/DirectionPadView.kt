/*
 * Image view that passes each touch to a GestureDetector built on a DirectionGestureListener given
 * this view, and keeps an Int callback that setOnGestureListener stores.
 */
package com.dalvevan.universal.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import listener.DirectionGestureListener

class DirectionPadView : AppCompatImageView {
    val gestureDetector: GestureDetector = GestureDetector(context, DirectionGestureListener(this))
    lateinit var gestureListener: ((Int) -> Unit)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override
    /**
     * Claims the gesture from ancestors on ACTION_DOWN. Later events of the gesture reach this
     * view only if the detector returns true for that down.
     */
    fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return gestureDetector.onTouchEvent(motionEvent)
    }

    fun setOnGestureListener(listener: (Int) -> Unit) {
        gestureListener = listener
    }
}
