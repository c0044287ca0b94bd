package com.dalvevan.universal.remote.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dalvevan.universal.remote.R

/**
 * Vertical strip of section letters. Touching or sliding over a letter selects its section; the
 * selected letter is drawn in the accent colour.
 */
class IndexBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnIndexChangeListener {
        fun onIndexSelected(index: Int)

        fun onTouchReleased()
    }

    private val titles = arrayListOf<String>()
    private var selectedPos = 0
    private var indexChangeListener: OnIndexChangeListener? = null
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.dp_12)
    }

    fun setData(data: List<String>) {
        titles.clear()
        titles.addAll(data)
        invalidate()
    }

    fun setSelectItemPos(pos: Int) {
        selectedPos = pos
        invalidate()
    }

    fun setIndexChangeListener(listener: OnIndexChangeListener) {
        indexChangeListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        if (titles.isEmpty()) {
            return
        }
        // Each letter gets an equal slice of the height and is centred in it.
        val itemHeight = height.toFloat() / titles.size
        val baseline = (textPaint.descent() + textPaint.ascent()) / 2
        titles.forEachIndexed { index, title ->
            textPaint.color = resources.getColor(if (index == selectedPos) R.color.color_ff_0a84ff else R.color.white, null)
            canvas.drawText(title, width / 2f, itemHeight * index + itemHeight / 2 - baseline, textPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (titles.isEmpty()) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = (event.y / height * titles.size).toInt().coerceIn(0, titles.size - 1)
                if (event.action == MotionEvent.ACTION_DOWN || index != selectedPos) {
                    setSelectItemPos(index)
                    indexChangeListener?.onIndexSelected(index)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> indexChangeListener?.onTouchReleased()
        }
        return true
    }
}
