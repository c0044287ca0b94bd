/*
 * Groups connection-type readings, all nullable except the carrier-typed OpenRTB value.
 */
package app.ads4

data class ReachabilityBodyFields(
        val cellularConnectionType: Int?,
        val connectionTypeFromActiveNetwork: Int?,
        val detailedConnectionType: String?,
        val openRTBConnectionType: DeviceCarrier
)
