package haptics

import androidx.compose.ui.platform.AndroidComposeView

/** Android implementation of [HapticFeedback]. */
class HapticFeedbackHelper(@JvmField val view: AndroidComposeView) : HapticFeedback {

    /**
     * Every call produces the same feedback, with nothing varying per call.
     */
    override fun performHaptic() {
        // 0 is HapticFeedbackConstants.LONG_PRESS
        view.performHapticFeedback(0)
    }
}
