package app.ads4

import java.util.concurrent.atomic.AtomicReference

// Factory that always creates an empty atomic reference holder.
object AtomicReferenceFactory2 : Function0<AtomicReference<Any?>> {
    /**
     * Each call returns a new reference, initially holding null.
     */
    override fun invoke(): AtomicReference<Any?> = AtomicReference()
}
