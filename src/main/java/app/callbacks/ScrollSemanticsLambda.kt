package app.callbacks

import app.callbacks.Scrollables.performFling

class ScrollSemanticsLambda(
    val target: ScrollableNode,
    val velocityX: Float,
    val velocityY: Float
) {
    /**
     * Masking y stops a negative y's sign-extended bits from overwriting x in the high half.
     */
    suspend operator fun invoke() {
        // Both floats are packed into one long: x in the high 32 bits, y in the low 32 bits.
        performFling(target.presenter, ((velocityX.toRawBits().toLong() shl 32) or (velocityY.toRawBits().toLong() and 0xFFFFFFFFL)))
    }
}
