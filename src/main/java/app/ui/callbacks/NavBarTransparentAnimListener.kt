/*
 * Makes the navigation bar transparent as soon as the animation it listens to starts; the end of
 * the animation is left unhandled.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.MainActivity

class NavBarTransparentAnimListener(private val activity: MainActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        val window = activity.window
        val resources = activity.getResources()
        val color = resources.getColor(R.color.transparent, null)
        window.setNavigationBarColor(color)
    }
}
