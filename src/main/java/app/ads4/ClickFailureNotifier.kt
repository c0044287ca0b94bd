/*
 * Forwards a load failure for one ad id to a given LoadListener, then logs a warning naming the id
 * and error.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

class ClickFailureNotifier(
    private val adId: String,
    private val error: CBError.OooO00o_2,
    private val logger: ImpressionTracker2
) : (LoadListener) -> Unit {
    override fun invoke(listener: LoadListener) {
        listener.onFailure(adId, error)
        logger.logWarning("Impression click callback for: $adId failed with error: $error")
    }
}
