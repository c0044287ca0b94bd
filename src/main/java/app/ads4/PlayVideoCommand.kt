/*
 * For kind 0, returns the requestState of the SdkConfig held in the component holder's callback
 * reference. For any other kind, it tells the player of the bridge template's impression to play
 * and returns Unit.
 */
package app.ads4

import kotlin.jvm.functions.Function0

class PlayVideoCommand(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> ((target as AdComponentHolder).callbackRef.get() as SdkConfig).requestState
            else -> {
                val template = (target as NativeBridgeCommand).template
                if (template != null) {
                    val impression = template.impression
                    if (impression != null) {
                        // The player is cast to VideoPlayer, and a failed cast or any exception
                        // from play is logged rather than thrown.
                        try {
                            (impression.adUnit.player as VideoPlayer).play()
                        } catch (e: Exception) {
                            Logger2.error("Invalid play video command", e)
                        }
                    }
                } else {
                    // Only a missing template logs a warning. A missing impression is skipped
                    // silently.
                    Logger2.warn("Impression interface is missing in template play video", null)
                }
                Unit
            }
        }
    }
}
