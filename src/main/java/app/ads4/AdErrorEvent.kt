/*
 * Reports an ad failure as a tracking event, passing its fields through unchanged and fixing
 * severity at ERROR and priority at HIGH.
 */
package app.ads4

import ads.config.AdConfigProvider

class AdErrorEvent(
    name: AdRequestState,
    message: String,
    adType: String,
    location: String,
    adConfig: AdConfigProvider?
) : TrackingEvent(
    name = name,
    message = message,
    adType = adType,
    location = location,
    adConfig = adConfig,
    severity = TrackingEvent.Severity.ERROR,
    priority = TrackingEvent.Priority.HIGH
)
