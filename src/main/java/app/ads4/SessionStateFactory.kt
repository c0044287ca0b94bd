/*
 * Builds a new ConfigState bound to the owning component holder's clock on each call.
 */
package app.ads4

import kotlin.jvm.functions.Function0

class SessionStateFactory(
   private val owner: AdComponentHolder
) : Function0<ConfigState> {
   override fun invoke(): ConfigState {
      return ConfigState(owner.clock)
   }
}
