/*
 * Listens to MainActivity's exit animation. At the start it shows the fragments' ads and sets the
 * native ad placement to EXIT; at the end it sets the navigation bar to the color_ff_1c1e26
 * resource.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.MainActivity
import app.ads3.NativeAdTracker

class MainExitAnimatorListener(private val activity: MainActivity) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        activity.setFragmentsAdVisible(true)
        val vm = activity.viewModel
        NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.EXIT)
    }

    override fun onAnimationEnd(animation: Animator) {
        val window = activity.window
        val resources = activity.getResources()
        val color = resources.getColor(R.color.color_ff_1c1e26, null)
        window.setNavigationBarColor(color)
    }
}
