/*
 * Creates a fresh EmptyState instance on every call to invoke.
 */
package app.ads4

import kotlin.jvm.functions.Function0

object EmptyStateFactory : Function0<EmptyState> {
   override fun invoke(): EmptyState {
      return EmptyState()
   }
}
