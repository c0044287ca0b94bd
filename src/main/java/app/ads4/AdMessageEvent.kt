/*
 * Builds a tracking event for an ad request state, starting at info severity and low priority
 * before the init block adjusts them.
 */
package app.ads4

import ads.config.AdConfigProvider

class AdMessageEvent(
    status: AdRequestState,
    message: String,
    adType: String = "",
    location: String = "",
    config: AdConfigProvider? = null,
    payload: Payload = Payload()
) : TrackingEvent(
    name = status,
    message = message,
    adType = adType,
    location = location,
    adConfig = config,
    severity = Severity.INFO,
    payload = payload,
    priority = Priority.LOW
) {
    init {
        // Finish events are raised to high priority and marked critical.
        if (status == AdRequestState.Status.FINISH_SUCCESS || status == AdRequestState.Status.FINISH_FAILURE ||
            status == AdRequestState.Secondary.FINISH_SUCCESS || status == AdRequestState.Secondary.FINISH_FAILURE
        ) {
            priority = Priority.HIGH
            isCritical = true
        }
    }

}
