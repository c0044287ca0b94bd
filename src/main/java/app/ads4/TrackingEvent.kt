package app.ads4

import ads.config.AdConfigProvider

/**
 * One tracking event. The timestamp is taken at creation; latency is filled in when the event is
 * tracked, measured from the START event of the same location and type.
 */
open class TrackingEvent(
    name: AdRequestState,
    val message: String,
    adType: String,
    val location: String,
    val adConfig: AdConfigProvider?,
    val severity: Severity,
    var payload: Payload? = Payload(),
    var priority: Priority = Priority.LOW
) {
    val status: AdRequestState = name
    val type: String = adType
    val timestamp: Long = System.currentTimeMillis()
    var latency: Float = 0f
    var hasLatency: Boolean = true
    var measureLatency: Boolean = true
    var isCritical: Boolean = severity == Severity.CRITICAL

    enum class Severity { INFO, ERROR, CRITICAL }

    enum class Priority { LOW, HIGH }

    override fun toString(): String =
        "TrackingEvent(name=${status.value}, message=$message, type=$type, location=$location, " +
            "severity=$severity, priority=$priority, timestamp=$timestamp, latency=$latency, payload=$payload)"
}
