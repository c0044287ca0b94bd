/*
 * Holds open-measurement settings: an enable switch, a verification switch, visibility thresholds
 * in dips and milliseconds, a check interval, a traversal limit and an optional verification list,
 * all defaulted so an empty constructor works.
 */
package app.ads4

data class OmSdkSettings(
    val isEnabled: Boolean = false,
    val verificationEnabled: Boolean = false,
    val minVisibleDips: Int = 1,
    val minVisibleDurationMs: Int = 0,
    val visibilityCheckIntervalMs: Long = 100L,
    val traversalLimit: Int = 25,
    val verificationList: List<VerificationResource>? = null
) {
    override fun toString(): String {
        return "OmSdkModel(isEnabled=$isEnabled, verificationEnabled=$verificationEnabled, minVisibleDips=$minVisibleDips, minVisibleDurationMs=$minVisibleDurationMs, visibilityCheckIntervalMs=$visibilityCheckIntervalMs, traversalLimit=$traversalLimit, verificationList=$verificationList)"
    }
}
