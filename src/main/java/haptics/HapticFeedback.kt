package haptics

/**
 * Interface for performing haptic feedback.
 */
interface HapticFeedback {
    /**
     * Performs haptic feedback.
     */
    fun performHaptic()
}
