/*
 * Shows the ADB help screen edge to edge. Transition animations are set before super.onCreate and
 * the system bars are made transparent. The title and the understand button are pushed clear of
 * the bars using heights stored in AppSettings. Seven help paragraphs are then filled, each with
 * one substring coloured by a shared ForegroundColorSpan.
 */
package com.dalvevan.universal.remote.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BaseActivity
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.TitleView
import androidx.core.view.WindowCompat
import listener.UnderstandClickListener
import app.settings.bootstrap.AppSettings

class ADBHelpActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTransitionAnimations(R.anim.slide_in_enter, R.anim.slide_in_exit, R.anim.slide_out_enter, R.anim.slide_out_exit)
        super.onCreate(savedInstanceState)

        // Lets content draw behind the status and navigation bars, which is why the margins below
        // are added by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = getColor(R.color.transparent)
        window.navigationBarColor = getColor(R.color.transparent)

        // The understand button's bottom margin is set only when title_view is found.
        findViewById<TitleView>(R.id.title_view)?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = AppSettings.statusBarHeight
            // Assigning the params back requests a layout, so the changed margin takes effect; the
            // button below gets the same treatment.
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams)

            (findViewById<TextView>(R.id.tv_understand).layoutParams as LinearLayout.LayoutParams).bottomMargin = AppSettings.navigationBarHeight
            val param = (findViewById<TextView>(R.id.tv_understand).layoutParams as LinearLayout.LayoutParams)
            findViewById<TextView>(R.id.tv_understand).layoutParams = param
        }

        findViewById<TextView>(R.id.tv_understand).setOnClickListener(UnderstandClickListener(this))

        val focusColor = Color.parseColor("#F43845")
        // A single span instance is attached to all seven paragraphs.
        var focusSpan = ForegroundColorSpan(focusColor)

        // Each paragraph follows the same steps: load its full and focus strings, find the first
        // occurrence of the focus text and colour it through to its end.
        var stringBuilder = SpannableStringBuilder()
        var fullString = getString(R.string.string_help_1)
        var focusString = getString(R.string.string_help_1_focus)
        // indexOf returns -1 when the focus text is absent, and setSpan then throws, so each focus
        // string must appear in its paragraph. For example, a match at 8 with length 5 gives a
        // span from 8 to 13.
        var focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        var focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        // With INCLUSIVE_EXCLUSIVE, text later inserted at the span start is coloured and text
        // inserted at its end is not.
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_1).text = stringBuilder

        // A fresh builder per paragraph keeps each TextView holding only its own text and span.
        stringBuilder = SpannableStringBuilder()
        fullString = getString(R.string.string_help_2)
        focusString = getString(R.string.string_help_2_focus)
        focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_2).text = stringBuilder

        stringBuilder = SpannableStringBuilder()
        fullString = getString(R.string.string_help_3)
        focusString = getString(R.string.string_help_3_focus)
        focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_3).text = stringBuilder

        stringBuilder = SpannableStringBuilder()
        fullString = getString(R.string.string_help_4)
        focusString = getString(R.string.string_help_4_focus)
        focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_4).text = stringBuilder

        stringBuilder = SpannableStringBuilder()
        fullString = getString(R.string.string_help_5)
        focusString = getString(R.string.string_help_5_focus)
        focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_5).text = stringBuilder

        stringBuilder = SpannableStringBuilder()
        fullString = getString(R.string.string_help_6)
        focusString = getString(R.string.string_help_6_focus)
        focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_6).text = stringBuilder

        // This is the last paragraph. An eighth would need another string pair, another tv_help
        // view and a copy of this block.
        stringBuilder = SpannableStringBuilder()
        fullString = getString(R.string.string_help_7)
        focusString = getString(R.string.string_help_7_focus)
        focusIndex = fullString.indexOf(focusString, DEFAULT_VALUE)
        focusEnd = focusIndex + focusString.length
        stringBuilder.append(fullString)
        stringBuilder.setSpan(focusSpan, focusIndex, focusEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_help_7).text = stringBuilder
    }
}
