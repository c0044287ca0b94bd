/*
 * Casts its target according to kind and then hides an ad, reads a session value, builds a file
 * cache or closes a stale impression. The caller must pair each kind with a target of the matching
 * type, or the cast throws ClassCastException.
 */
package app.ads4

// Runs one of several deferred actions on the target, chosen by kind.
class DeferredAction2(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as BaseAd).hideAd()
                return Unit
            }
            1 -> return (target as SessionProvider).session.value
            2 -> {
                val holder = target as AdComponentHolder
                return FileCache(holder.androidComponent.context, holder.getCallbackRef())
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the target must be a
                // NativeBridgeCommand.
                val ptr = (target as NativeBridgeCommand).impressionController
                if (ptr != null) {
                    val activeImpression = ptr.activeImpression
                    // Only a displayed impression whose view is no longer visible is dismissed; in
                    // every other state nothing happens.
                    if (activeImpression != null &&
                        activeImpression.state == AdEvent.DISPLAYED &&
                        !activeImpression.impressionView.isVisible()) {
                        activeImpression.onDismiss()
                        activeImpression.onDismissed()
                    }
                } else {
                    Logger2.error("Impression interface is missing in template show", null)
                }
                return Unit
            }
        }
    }
}
