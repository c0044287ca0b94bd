/*
 * Keeps an in-memory history of logged events, newest first and capped at 200, each stamped with
 * the local time and copied bundle entries.
 */
package app.eventlog

import ads.data.EmptyListFactory
import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object EventLogger {

    @JvmField
    val eventHistory: MutableList<EventItem> = EmptyListFactory.newList()

    @Synchronized
    fun logEvent(bundle: Bundle, eventId: String) {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        val eventTime = dateFormat.format(Date(System.currentTimeMillis()))
        val params = ArrayList<ParamItem>()

        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            params.add(ParamItem(key, value))
        }

        val item = EventItem(eventTime, eventId, params)
        // At 200 entries the oldest, at the end, is dropped before the new one goes in at index 0.
        if (eventHistory.size >= 200) {
            eventHistory.removeAt(eventHistory.lastIndex)
        }
        eventHistory.add(0, item)
    }
}
