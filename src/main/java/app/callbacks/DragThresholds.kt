package app.callbacks

/**
 * Shared drag tolerances; 0.4 counts as zero, 0.5 does not.
 */
object DragThresholds
{
const val SLOP_PX: kotlin.Float = 6f

const val MIN_STEP: kotlin.Float = 1f

/** True for NaN or for values closer than 0.5 to zero. */

fun isNearZero(value: kotlin.Float): kotlin.Boolean =
 value.isNaN() || kotlin.math.abs(value) < 0.5f
}
