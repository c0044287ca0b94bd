package app.ads4

/** The identity body fields for a chart request. */
data class IdentityBodyFields(
    val trackingState: AdTrackingState,
    val identifiers: String?,
    val uuid: String?,
    val gaid: String?,
    val setId: String?,
    val setIdScope: Int?,
)
