/*
 * Packs three small jobs into one Function0 so each can be handed around as a plain callback: the
 * type number fixed at construction picks the branch, and the two untyped params are cast to
 * whatever that branch needs. Branch 0 reports a dismissed ad to a request listener. Branch 1
 * reads a player duration from JSON, scales it by 1000 and pushes it to the active impression's
 * view protocol. Any other number passes a state update on to the object in param0, and every
 * branch returns Unit.
 */
package app.ads4

import ads.display.AdDisplayable
import ads.listener.AdEventListener
import ads.listener.AdRequestListener
import androidx.lifecycle.OooO_2
import org.json.JSONObject
import futures.StateUpdate

/**
 * Runs the task chosen by [functionType]: 0 sends the dismiss callback,
 * 1 forwards the current video duration, anything else passes a value on.
 */
class AdCallbackTask(
    val functionType: Int,
    val param0: Any?,
    val param1: Any?,
) : Function0<Any?> {

    /**
     * Creates the task that sends the dismiss callback; [name] is not used.
     */
    constructor(
        name: String,
        callback: AdEventListener?,
        ad: AdDisplayable?,
    ) : this(0, callback, ad)

    /**
     * The casts inside each branch are not checked against the type number, so a param of the
     * wrong type throws ClassCastException only when the task runs.
     */
    override fun invoke(): Any? {

        return when (functionType) {
            0 -> {
                val callback = param0 as AdEventListener?
                val ad = param1 as AdDisplayable?
                if (callback != null) {
                    // Dismiss is sent only when the callback is an AdRequestListener and the ad is
                    // present; every other case is logged and ends with Unit.
                    if (callback is AdRequestListener) {
                        if (ad != null) {
                            callback.addCallback(CallbackEvent(null, ad))
                        } else {
                            Logger2.error("Ad is missing on onAdDismiss", null)
                        }
                    } else {
                        Logger2.error("Invalid ad type to send onAdDismiss", null)
                    }
                } else {
                    Logger2.error("Missing callback on sendDismissCallbackOnMainThread", null)
                }
                Unit
            }
            1 -> {
                // This cast has no null check and sits outside the try, so a null or wrong param0
                // throws instead of being reported through onError.
                val adTimeoutState = param0 as NativeBridgeCommand
                val data = param1 as JSONObject?
                try {
                    // A null data object gives 0, which skips the update; a missing or non-numeric
                    // "duration" key makes getDouble throw, and the catch turns that into an
                    // onError report.
                    val currentPlayerDuration: Float =
                        data?.getDouble("duration")?.toFloat() ?: 0F
                    if (currentPlayerDuration > 0F) {
                        // Example: a duration of 12.5 becomes 12500.
                        val currentVideoDuration = currentPlayerDuration * 1000
                        Logger2.debug(
                            "######### JS->Native Video current player duration: " +
                                currentVideoDuration,
                            null
                        )
                        val impressionHolder = adTimeoutState.impressionController
                        if (impressionHolder != null) {
                            val controller = impressionHolder.activeImpression
                            // The value is stored before trackVideoProgress runs, so the view
                            // protocol already holds it while progress is tracked; with no active
                            // impression both calls are skipped.
                            controller?.impressionDependency?.viewProtocol?.videoProgress =
                                currentVideoDuration
                            val playerPosition = adTimeoutState.playerPosition
                            controller?.impressionDependency?.viewProtocol?.trackVideoProgress(
                                playerPosition,
                                currentVideoDuration
                            )
                        } else {
                            Logger2.debug(
                                "Impression interface is missing in currentVideoDuration",
                                null
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the try block lands here, including one thrown by the
                    // view protocol calls, so none of them propagates to the caller.
                    adTimeoutState.onError(
                        JSONObject().put(
                            "message",
                            "Parsing exception unknown field for current player duration: $e"
                        )
                    )
                }
                Unit
            }

            else -> {
                // Any type number other than 0 or 1 ends up here; param1 may be null, but param0
                // must be an OooO_2.
                val value = param1 as StateUpdate?
                (param0 as OooO_2).OooO0OO(value)
                Unit
            }
        }

    }
}
