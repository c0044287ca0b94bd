/*
 * Builds a title bar by inflating a layout with left and right images and a title text, then
 * configures them from XML attributes. The two images are public fields, and the title is
 * reachable through getTitleTextView, so callers can change them after construction.
 */
package com.dalvevan.universal.remote.customView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalvevan.universal.remote.R
import styleable.AttrStyleables

class TitleView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val leftImg: ImageView
    val rightImg: ImageView
    private val titleText: TextView

    init {
        // Attaching to this makes the FrameLayout itself the parent of the inflated views.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, true)

        leftImg = view.findViewById(R.id.iv_left)
        rightImg = view.findViewById(R.id.iv_right)
        titleText = view.findViewById(R.id.tv_title)
        // Attribute indices: 0 left image, 2 left visibility, 4 right image,
        // 6 right visibility, 8 title color, 9 title text
        val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.titleViewStyleable)
        val leftImgSrc = typedArray.getResourceId(0, 0)
        leftImg.setImageResource(leftImgSrc)

        val rightImgSrc = typedArray.getResourceId(4, 0)
        rightImg.setImageResource(rightImgSrc)

        val titleName = typedArray.getString(9)
        titleText.text = titleName

        // Defaults to transparent, so a title without a color attribute is not visible.
        val titleColor =
            typedArray.getColor(8, Color.TRANSPARENT)
        titleText.setTextColor(titleColor)

        val leftImageVisibility =
            typedArray.getInt(2, 1)
        val rightImageVisibility =
            typedArray.getInt(6, 1)
        // Only a value of 0 hides an image; the default 1 and any other value show it.
        leftImg.visibility = if (leftImageVisibility == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        rightImg.visibility = if (rightImageVisibility == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        typedArray.recycle()
    }

    fun getTitleTextView(): TextView = titleText

}
