package app.ads4

import ads.config.AdConfigProvider

/** Critical, high-priority [Event] used for reporting ad errors. */
class AdError2(
    name: EventStatus,
    message: String,
    adType: String = "",
    location: String = "",
    adConfig: AdConfigProvider? = null,
    payload: Payload = Payload()
) :
    Event(
        name,
        message,
        adType,
        location,
        adConfig,
        Event.Level.CRITICAL,
        payload,
        Event.Priority.HIGH
    )
