package haptics

import android.view.View

/** Android implementation of [HapticFeedback]. */
class HapticFeedbackHelper(@JvmField val view: View) : HapticFeedback {

    /**
     * Every call produces the same feedback, with nothing varying per call.
     */
    override fun performHaptic() {
        // 0 is HapticFeedbackConstants.LONG_PRESS
        view.performHapticFeedback(0)
    }
}
