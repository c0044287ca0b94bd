/*
 * Runs one of two deferred actions chosen by tag. Tag 0 builds a PrefetchStateMachine from the
 * holder's parts and the tracker. Any other tag applies a set-orientation JSON command to the
 * current ad view. The component and result are cast per branch, so callers must pair each tag
 * with matching argument types.
 */
package app.ads4

import org.json.JSONObject

internal class DeferredAction3(
    private val tag: Int,
    private val component: Any?,
    private val result: Any?
) : () -> Any? {
    override fun invoke() = when (tag) {
        0 -> {
            val holder = component as AdComponentHolder
            PrefetchStateMachine(
                holder.downloadQueue,
                holder.timers,
                holder.settings,
                holder.bannerRepository.value,
                holder.callbackRef,
                (result as ArgsProvider).getTracker(),
                holder.identity,
                holder.logger
            )
        }
        else -> {
            val activity = component as NativeBridgeCommand
            val command = result as JSONObject?
            try {
                // A null command or a missing key falls back to allowing rotation; for example, a
                // null command gives true.
                val allowOrientationChange =
                    command?.optBoolean(
                        "allowOrientationChange",
                        true
                    ) ?: true
                val forceOrientation = command?.optString(
                    "forceOrientation",
                    "none"
                ) ?: "none"
                val impressionTracker = activity.impressionInterface?.apply {
                    adUnit?.view?.orientationProperties?.apply {
                        orientationChangeAllowed = allowOrientationChange
                        // 1 = portrait, 0 = landscape, -1 = not forced
                        forcedOrientation = when (forceOrientation) {
                            "portrait" -> 1
                            "landscape" -> 0
                            else -> -1
                        }
                        // Pushes the resolved values to the host activity so the screen follows
                        // them.
                        host.activityBridge.setOrientation(forcedOrientation, allowOrientationChange)
                    }
                }
                // Only logs when no impression interface exists; a missing ad unit, view or
                // orientation properties passes silently.
                if (impressionTracker == null) Logger2.debug("Impression interface is missing in setOrientation", null) else Unit
            } catch (e: Exception) {
                // Any exception in the block is logged rather than propagated, and the branch
                // still returns Unit.
                Logger2.error("Invalid set orientation command", null)
            }
            Unit
        }
    }
}
