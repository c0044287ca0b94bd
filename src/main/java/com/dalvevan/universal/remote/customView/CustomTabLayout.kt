package com.dalvevan.universal.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import java.util.Collections

/**
 * Horizontal row of tab views. Selection state is kept only by each view's isSelected flag.
 */
class CustomTabLayout : LinearLayout {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface OnTabSelectListener {
        fun onTabSelected(index: Int)
        fun onTabReselected(index: Int)
    }

    var tabs: MutableList<View> = Collections.synchronizedList(mutableListOf())
    var selectHandler: OnTabSelectListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = HORIZONTAL
    }

    /**
     * Selects only the view at index and deselects all others. An index outside tabs leaves
     * every tab deselected.
     */
    fun selectTab(index: Int) {
        for ((i, tab) in tabs.withIndex()) {
            tab.isSelected = (index == i)
        }
    }

    /** Appends a tab filling an equal share of the row; a click selects it or reports a reselect. */
    fun addTab(tab: View) {
        val index = tabs.size
        tabs.add(tab)
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        tab.setOnClickListener {
            if (tab.isSelected) {
                selectHandler?.onTabReselected(index)
            } else {
                selectTab(index)
                selectHandler?.onTabSelected(index)
            }
        }
    }

    fun setOnSelectHandler(onSelectHandler: OnTabSelectListener) {
        selectHandler = onSelectHandler
    }
}
