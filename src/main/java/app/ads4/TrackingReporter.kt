/*
 * Turns success and failure messages into ad events tagged with appName, location and appConfig,
 * and hands them to filterEvent, which the delegated tracker implements.
 */
package app.ads4

import ads.config.AdConfigProvider

class TrackingReporter(
    val appName: String?,
    val location: String,
    val appConfig: AdConfigProvider?,
    val tracker: SessionFilter
) :
    Reporter, SessionFilter by tracker {

    override fun reportSuccess(message: String) {
        filterEvent(
            AdMessageEvent(
                AdRequestState.Error.SUCCESS,
                message,
                appName.orEmpty(),
                location,
                appConfig
            )
        )
    }
    /**
     * Failure builds an AdErrorEvent rather than an AdMessageEvent, and a null appName is sent as
     * an empty string.
     */
    override fun reportFailure(message: String) {
        filterEvent(AdErrorEvent(AdRequestState.Error.FAILURE, message, appName.orEmpty(), location, appConfig))
    }
}
