// Stand-in for a media player SDK's analytics collector (obfuscated, not served under this name): sends an event with the current event time to its listeners, which can be released.
package playback

class PlaybackEventDispatcher {
    val listeners: Listeners = Listeners()

    fun currentRecord(): ResultHolder.Record = ResultHolder.Record()

    fun sendEvent(record: ResultHolder.Record, eventId: Int, event: Any?) {
        listeners.events.add(eventId)
    }

    class Listeners {
        val events: MutableList<Int> = ArrayList()
        var released: Boolean = false

        fun release() {
            released = true
        }
    }
}
