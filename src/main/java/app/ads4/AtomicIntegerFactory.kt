/*
 * Supplies a new zero-valued AtomicInteger on each call, for lazy initializers.
 */
package app.ads4

import java.util.concurrent.atomic.AtomicInteger

internal object AtomicIntegerFactory : () -> AtomicInteger {
    override fun invoke() =
        AtomicInteger()
}
