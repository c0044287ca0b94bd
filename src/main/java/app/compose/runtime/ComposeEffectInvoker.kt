/*
 * Adapts a composer call to a two-argument function, passing flags derived from the low bits of
 * p2.
 */
package app.compose.runtime

import androidx.compose.runtime.OooO00o_2

class ComposeEffectInvoker(@JvmField val callback: CallbackHolder<Any>, @JvmField val value: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as OooO00o_2
        val num = (p2 as Number).toInt()
        // Bit 0 becomes the first argument; the second is true unless the low two bits equal 2, so
        // p2 = 3 gives (1, true).
        if (composer.OooOOO0(num and 1, ((num and 3) != 2))) {
            // This path always fails.
            throw NullPointerException()
        }
        composer.OooOoOO()
        return Unit
    }
}
