/*
 * Holds a minimum percent of 0 and, on first access, checks a fixed 50 against [0, 100].
 */
package app.ui.unit

import app.util.ThrowsKt

object PercentRange {
    @JvmField
    val minPercent: Int = 0

    init {
        val percent = 50f
        if (percent < 0f || percent > 100f) {
            ThrowsKt.throwIllegalArgument("The percent should be in the range of [0, 100]")
        }
    }
}
