/*
 * Draws a horizontal progress bar along the bottom edge of the view and lets the user set it by
 * touch. Progress is a fraction that both setProgress and touch handling write, and onDraw turns
 * it into the width of the filled part. While a finger is down, the dragging flag makes
 * setProgress ignore outside updates. The registered callback hears each move, and then the final
 * value when the touch ends.
 */
package com.dalvevan.universal.remote.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dalvevan.universal.remote.R
import styleable.AttrStyleables

class SeekBar(context: Context, attrs: AttributeSet)
    : View(context, attrs) {

    /**
     * Fraction of the width that is filled. Touch input clamps it to 0.0..1.0, but setProgress
     * stores its value as given.
     */
    private var progress: Double = 0.0
    private val trackRect = Rect()
    private val progressRect = Rect()
    private val trackPaint = Paint()
    private val progressPaint = Paint()

    private val barHeight: Int
    private var progressCallback: ProgressChangeCallback? = null
    var isSeekEnabled = true
    private var dragging = false

    init {
        // Attribute indices: 0 track color, 1 progress color, 2 bar height, 3 touch enabled
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.seekBarStyleable)
        // Bar height falls back to 12 pixels when the attribute is absent.
        barHeight = typedArray.getDimensionPixelSize(2, 12)
        isSeekEnabled = typedArray.getBoolean(3, true)
        trackPaint.isAntiAlias = true
        trackPaint.color = typedArray.getColor(
            0,
            resources.getColor(R.color.transparent, null)
        )
        trackPaint.style = Paint.Style.FILL

        progressPaint.isAntiAlias = true
        progressPaint.color = typedArray.getColor(
            1,
            resources.getColor(R.color.color_ff_0a84ff, null)
        )
        progressPaint.style = Paint.Style.FILL
        typedArray.recycle()
    }

    fun setProgress(value: Double) {
        // Ignoring outside updates mid-drag keeps the bar from jumping away from the finger.
        if (dragging) {
            return
        }
        progress = value
        invalidate()
    }

    fun setProgressChangeCallback(callback: ProgressChangeCallback) {
        progressCallback = callback
    }

    /**
     * Maps a touch x to a fraction of the width, e.g. 540 on a 1080-wide view gives 0.5. The
     * result is kept between 0.0 and 1.0.
     */
    private fun updateProgress(xPos: Double) {
        progress = xPos / width.toDouble()
        if (progress > 1) {
            progress = 1.0
        }
        if (progress < 0) {
            progress = 0.0
        }
    }

    override fun onDraw(canvas: Canvas) {
        trackRect.left = 0
        trackRect.top = height - barHeight
        trackRect.right = width
        trackRect.bottom = trackRect.top + barHeight
        canvas.drawRect(trackRect, trackPaint)

        progressRect.left = 0
        progressRect.top = height - barHeight
        // Fill width scales with progress, e.g. a 1080-wide view at 0.25 fills to x = 270.
        progressRect.right = (width * progress).toInt()
        progressRect.bottom = trackRect.top + barHeight
        canvas.drawRect(progressRect, progressPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when disabled leaves the touch unconsumed so it can reach other views.
        if (!isSeekEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                updateProgress(event.x.toDouble())
                invalidate()
                dragging = true
                // Stops scrolling parents from taking over the gesture while the user drags.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            // Cancel is handled like a release, so a cancelled gesture still reports its last
            // value and clears dragging.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                dragging = false
                progressCallback?.onProgressFinished(progress)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                updateProgress(event.x.toDouble())
                // Only moves report onProgressChanged; the initial press updates the bar without a
                // callback.
                progressCallback?.onProgressChanged(progress)
                invalidate()
                return true
            }
        }
        return true
    }

    interface ProgressChangeCallback {
        fun onProgressChanged(value: Double)

        fun onProgressFinished(value: Double)
    }
}
