/*
 * Packages one of two deferred callbacks as a Function0 for whoever invokes it later: a reward
 * notification to a listener, or handling of a JavaScript error from the native bridge. The
 * secondary constructors fix kind to 0 or 1. invoke switches on kind and reads target and payload
 * back through casts.
 */
package app.ads4

import ads.display.AdDisplayable
import ads.listener.AdEventListener
import ads.listener.AdLoadListener
import com.chartboost.sdk.internal.Model.CBError
import org.json.JSONObject

internal class CallbackTask(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : Function0<Unit> {
  /**
   * Set only by the reward constructor; they stay null and 0 in the error case.
   */
  private var impressionId: String? = null
  private var reward = 0

  // Reward callback for a listener and its ad: the impression's id and the reward amount
  constructor(target: AdEventListener?, payload: AdDisplayable?, message: String, code: Int
  ):this(0, target, payload ) {
      impressionId = message
      reward = code
  }

  // JavaScript error reported through the native bridge
  constructor( target: NativeBridgeCommand , payload: JSONObject)
  :this(1, target, payload )
    override fun invoke() {
        when (kind) {
            0 -> {
                val listener = target as AdEventListener?

                listener?.let {
                    // Only an AdLoadListener can receive the reward; the RewardEvent carries the
                    // stored impression id, the ad and the amount.
                    if (it is AdLoadListener) {
                        (payload as AdDisplayable?)?.let { ad ->
                            it.setAdListener(RewardEvent(impressionId, ad, reward))
                        }?: Logger2.logError("Ad is missing on didEarnReward", null)
                    } else {
                        Logger2.logError("Invalid ad type to send a reward", null)
                    }
                }?: Logger2.logError("Missing callback on sendRewardCallbackOnMainThread", null)
            }

            else -> {
                (target as NativeBridgeCommand).run {
                    val msg: JSONObject = payload as JSONObject
                    Logger2.logWarning("Javascript Error occurred $msg", null)
                    try {
                        val impressionInterface = impressionController
                        if (impressionInterface != null) {
                            impressionInterface.run {
                                activeImpression?.run {
                                    // A visible rewarded impression is tracked first; the error is
                                    // reported whether or not this tracking happens.
                                    if (impressionView.isVisible() &&
                                        impressionDependency.adTypeTraits == AdType.Rewarded.REWARDED
                                    ) {
                                        trackImpression()
                                    }
                                }

                                Logger2.logWarning("JS->Native Error message: $msg")
                                onError(CBError.OooO0O0_2.INTERNAL)
                            }
                        } else {
                            Logger2.logWarning("Impression interface is missing in error", null)
                        }
                    } catch (e: Exception) {
                        Logger2.logError("Error message is empty", null)
                        impressionController?.onError(CBError.OooO0O0_2.INTERNAL)
                    }
                }
            }
        }
    }
}
