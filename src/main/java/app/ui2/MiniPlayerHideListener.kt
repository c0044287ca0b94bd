/*
 * Drives a MiniPlayerView hide animation. The callback hears View.GONE as soon as the animation
 * starts, but the view itself becomes GONE only when it ends.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.dalvevan.universal.remote.customView.MiniPlayerView

class MiniPlayerHideListener(
    val playerView: MiniPlayerView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        playerView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        playerView.callback?.invoke(View.GONE)
    }

}
