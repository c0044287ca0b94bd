/*
 * Supplies a new AtomicReference holding null on each call, for lazy initializers.
 */
package app.ads4

import java.util.concurrent.atomic.AtomicReference

internal object AtomicReferenceFactory : () -> AtomicReference<IdentityBodyFields?> {
    override fun invoke() =
        AtomicReference<IdentityBodyFields?>(null)
}
