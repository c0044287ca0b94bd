package com.dalvevan.universal.remote.ui

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.dalvevan.universal.remote.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The view lies wholly inside the window: its visible rect there (returned) is the whole view. */
internal fun inWindow(view: View): Rect {
    val name = view.resources.getResourceEntryName(view.id)
    val rect = Rect()
    assertTrue("$name shown in the window", view.isShown && view.getGlobalVisibleRect(rect))
    assertTrue("$name wholly inside the window: $rect of ${view.width}x${view.height}",
        rect.width() == view.width && rect.height() == view.height)
    return rect
}

/** A tap (down and up) at the view's centre, sent to its window. */
internal fun tap(view: View) {
    val rect = inWindow(view)
    val now = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0))
    }
}

/** A tap at the view's centre, sent to its window, reaches the view (and goes no further). */
internal fun tapReaches(view: View) {
    var touched = false
    view.setOnTouchListener { _, _ -> touched = true; true }
    tap(view)
    view.setOnTouchListener(null)
    assertTrue("${view.resources.getResourceEntryName(view.id)} takes a tap at its centre", touched)
}

/** Each key of the Remote tab's brand panel (remote_<brand>_...) and its power key, scrolled to in the tab's scroll view,
 * lie inside the window and take a tap at their centre. */
internal fun panelKeysInPlace(remote: RemoteFragment, brand: String) {
    val scroll = remote.requireView().findViewById<NestedScrollView>(R.id.remote_content)
    val keys = ArrayList<View>()
    fun collect(view: View) {
        if (view is ImageView && view.isShown && view.id != View.NO_ID &&
            view.resources.getResourceEntryName(view.id).startsWith("remote_${brand}_")) keys.add(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
    }
    collect(remote.requireView())
    assertTrue("the $brand panel's keys", keys.size > 10)
    for (key in keys + remote.requireView().findViewById<View>(R.id.remote_power)) {
        val rect = Rect(0, 0, key.width, key.height)
        scroll.offsetDescendantRectToMyCoords(key, rect)
        scroll.scrollTo(0, rect.top - (scroll.height - key.height) / 2)
        shadowOf(Looper.getMainLooper()).idle()
        tapReaches(key)
    }
}
