/*
 * Animation callbacks for the remote center screen. At start they mark the remote view visible and
 * set the native-ad placement to EXIT. At end they repaint the navigation bar in a fixed color.
 */
package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ads3.NativeAdTracker
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.RemoteCenterActivity

class RemoteCenterAnimatorListener(private val activity: RemoteCenterActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val window = activity.window
        val resources = activity.resources
        // Passing a null theme resolves the color without theme attributes.
        window.navigationBarColor = resources.getColor(R.color.color_ff_1c1e26, null)
    }

    override fun onAnimationStart(animation: Animator) {
        activity.notifyMyRemoteVisibility(true)
        activity.viewModel
        NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.EXIT)
    }
}
