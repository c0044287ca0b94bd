// Stand-in for the transport library's record of a dropped event.
package metrics

class EventDrop(val count: Long, val reason: Reason) {
    enum class Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
