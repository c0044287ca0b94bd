/*
 * Animator listener that, when an animation ends, calls pulseView on targetView with true unless
 * keepVisible is set.
 */
package app.consent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import app.consent.UiUtils.pulseView

class FadeEndListener(@JvmField val targetView: ImageView, @JvmField val keepVisible: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!keepVisible) {
            pulseView(this.targetView, true)
        }
    }
}
