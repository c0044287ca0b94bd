package app.ads4

/**
 * The ad a tracking event is about, set per location and type and attached to the events that
 * follow.
 */
data class Payload(
    val location: String = "",
    val type: String = "",
    val impressionId: String = "",
    val creative: String = "",
    val mediaType: String = "",
    val vastType: String = "",
    val template: String = "",
    val size: Size? = null
) {
    data class Size(val height: Int, val width: Int)
}
