package app.ads4

import ads.config.AdConfigProvider

/** Critical, high-priority [TrackingEvent] used for reporting ad errors. */
class AdError2(
    name: AdRequestState,
    message: String,
    adType: String = "",
    location: String = "",
    adConfig: AdConfigProvider? = null,
    payload: Payload = Payload()
) :
    TrackingEvent(
        name,
        message,
        adType,
        location,
        adConfig,
        TrackingEvent.Severity.CRITICAL,
        payload,
        TrackingEvent.Priority.HIGH
    )
