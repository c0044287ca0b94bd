/*
 * Returns a new, separate DefaultHolder each time it is invoked.
 */
package app.ads4

import kotlin.jvm.functions.Function0

object DefaultHolderFactory : Function0<DefaultHolder> {
    override fun invoke(): DefaultHolder {
        return DefaultHolder()
    }
}
