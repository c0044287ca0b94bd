/*
 * When the animation it is attached to starts, sets the navigation bar to transparent. End, cancel
 * and repeat keep the adapter's empty defaults.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

class NavigationBarColorListener(private val activity: RemoteCenterActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.window.navigationBarColor = activity.resources.getColor(R.color.transparent, null)
    }
}
