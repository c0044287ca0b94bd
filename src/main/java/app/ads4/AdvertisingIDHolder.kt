package app.ads4

/**
 * Holds an advertising ID, which may be null, together with its tracking state.
 */
data class AdvertisingIDHolder(
    val advertisingIDState: AdTrackingState,
    val advertisingID: String?,
)
