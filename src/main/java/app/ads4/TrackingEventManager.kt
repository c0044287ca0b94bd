/*
 * Filters and records tracking events. track drops events when tracking is disabled or the status
 * is black-listed, and throttles the rest per status in a shared session cache. It then attaches
 * the stored payload and a latency, and either writes the event to SharedPreferences or queues it
 * in memory. A HIGH-priority event flushes everything held so far in one network request. START
 * events are kept so the next matching event can measure latency from them, and filterState and
 * filterResource feed in payloads and a replacement config.
 */
package app.ads4

import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

class TrackingEventManager(
    private var configHolder: Lazy<TrackingConfig>,
    private val sessionCacheHolder: Lazy<SessionCache2>,
    private val environmentHolder: Lazy<SettingsProvider>,
    private val consentHolder: Lazy<ConsentManager>,
    private val senderHolder: Lazy<TrackingSession>,
    private val preferencesHolder: Lazy<TrackingPreferences>
) : EventFilter, SessionFilter {

    /**
     * Payloads keyed by location followed by type; filterState fills this map, and track and
     * forcePersistEvent read from it.
     */
    private val payloadMap = linkedMapOf<String, Payload?>()
    /**
     * START events keyed by location followed by type; calculateLatency or onEventReceived removes
     * each entry.
     */
    private val pendingEvents = linkedMapOf<String, TrackingEvent?>()
    /**
     * Events held in memory when persistence is off; a HIGH-priority event flushes and clears
     * them.
     */
    private val pendingQueue = mutableListOf<TrackingEvent>()

    /**
     * Consumes the matching START entry, so only the first later event with that key gets a
     * measured value. Example: START at 1000 and this event at 3500 gives 2.5. It returns -1 when
     * no START is stored or the lookup throws.
     */
    private fun calculateLatency(event: TrackingEvent): Float {
        if (!event.hasLatency) return event.latency
        if (!event.measureLatency) return 0f
        try {
            val start = pendingEvents.remove("${event.location}${event.type}")
            if (start != null) return 1.0f * (event.timestamp - start.timestamp) / 1000f
        } catch (error: Exception) {
            Logger2.log("Cannot calculate latency", error)
        }
        return -1f
    }

    /**
     * Falls back to an empty EnvironmentData on any failure, so the event is still built and sent.
     */
    private fun buildEnv(): EnvironmentData {
        return try {
            val env = environmentHolder.value.getSettings()
            EnvironmentDataFactory.create(
                settings = env.settings,
                appInfo = env.appInfo,
                sdkVersion = env.sdkInfo.sdkVersion,
                consentManager = consentHolder.value,
                appId = env.appId
            )
        } catch (error: Exception) {
            Logger2.log("Cannot create environment data for tracking", error)
            EnvironmentData()
        }
    }

    /**
     * Each call builds a new request for the current config endpoint; callers pass an empty list
     * when building the bodies failed.
     */
    private fun send(body: List<JSONObject>) {
        val sender = senderHolder.value
        val endpoint = configHolder.value.endpoint
        val session = TrackingNetworkRequest(
            endpoint = endpoint,
            sessionId = sender.sessionId,
            eventTracker = sender.eventTracker,
            requestInfo = sender.requestInfo
        )
        session.payload = sender.jsonArrayFactory(body) as JSONArray
        sender.networkService.send(session)
    }

    private fun cacheEventToTrackingRequestBodyAndSave(event: TrackingEvent) {
        val storage = preferencesHolder.value
        val trackingRequestBody = buildEnv()
        val limit = configHolder.value.persistenceMaxEvents
        val preferences: SharedPreferences = storage.sharedPreferences
        // Exceeding persistenceMaxEvents clears every stored entry, not only the oldest. Example:
        // with a limit of 100 and 101 entries, all are removed before the new one is written.
        if (preferences.all.size > limit) {
            Logger2.log("Persistence limit reached. Drop old events!", null)
            preferences.edit().clear().apply()
        }
        try {
            val body = storage.trackingBodyBuilder.build(event, trackingRequestBody)
            // The key is the status value followed by the timestamp, so two events with the same
            // status and timestamp share one entry.
            preferences.edit().putString(event.status.value + event.timestamp, body).apply()
        } catch (error: Exception) {
            Logger2.log("cacheEventToTrackingRequestBodyAndSave error $error")
        }
        // Parses every stored body, clears the store and sends them together. If parsing throws,
        // the store is kept and an empty list is sent.
        if (event.priority == TrackingEvent.Priority.HIGH) {
            val storage = preferencesHolder.value
            val preferences: SharedPreferences = storage.sharedPreferences
            var res = emptyList<JSONObject>()
            try {
                var events = preferences.all.values.toList()
                res = events.map { stored ->
                    val json = storage.jsonFactory(stored.toString()) as JSONObject
                    json
                }.toList()
                preferences.edit().clear().apply()
            } catch (error: Exception) {
                Logger2.log("loadEventsAsJsonList error $error")
            }
            send(res)
        }
    }

    private fun cacheEventToTrackingRequestBody(record: TrackingEvent) {
        pendingQueue += record
        // The queue is cleared only after every body is built. On failure it keeps all events and
        // an empty list is sent.
        if (record.priority == TrackingEvent.Priority.HIGH) {
            val storage = preferencesHolder.value
            val env = buildEnv()
            var result = emptyList<JSONObject>()
            try {
                result = pendingQueue.map { queue ->
                    storage.jsonFactory(storage.trackingBodyBuilder.build(queue, env)) as JSONObject
                }
                pendingQueue.clear()
            } catch (error: Exception) {
                Logger2.log("cacheEventToTrackingRequestBody error $error")
            }
            send(result)
        }
    }

    /**
     * Tracks the event and passes it on unchanged.
     */
    override fun filterEvent(record: TrackingEvent): TrackingEvent? {
        track(record)
        return record
    }

    override fun track(event: TrackingEvent) {
        val cfg = configHolder.value
        if (!cfg.isEnabled) {
            Logger2.log("Tracking is disabled", null)
            return
        }
        if (cfg.blackList.contains(event.status.value)) {
            Logger2.log("Event name ${event.status} is black-listed", null)
            return
        }
        val cache = sessionCacheHolder.value
        // Only the session cache is guarded by this lock; the three maps of this class are used
        // outside it.
        val tracked = synchronized(cache) {
            // The first event of a status starts its counting window.
            if (!cache.entriesById.containsKey(event.status)) {
                cache.entriesById[event.status] = event.timestamp
            }
            // Restart the counting window for this event once it has expired
            if ((event.timestamp - (cache.entriesById[event.status]
                    ?: event.timestamp)) / 1000 > cache.rows
            ) {
                // Example: with rows 60 and a window starting at 0, an event at 61000 gives 61,
                // which exceeds 60 and restarts the count.
                cache.entriesById[event.status] = event.timestamp
                cache.entriesByName.remove(event.status)
            }
            // Resetting the window does not remove a status from seenKeys, so once added it keeps
            // returning null here.
            if (cache.seenKeys.contains(event.status)) {
                null
            } else {
                val currentAmount =
                    cache.entriesByName.getOrPut(event.status) { 0 } + 1
                cache.entriesByName[event.status] = currentAmount
                // The event that passes columns is replaced by one TOO_MANY_EVENTS message, and
                // later events of that status are dropped. Example: with columns 3, the fourth
                // event becomes the message.
                if (currentAmount > cache.columns) {
                    cache.seenKeys.add(event.status)
                    AdMessageEvent(
                        AdRequestState.ErrorType.TOO_MANY_EVENTS, event.status.value
                    )
                } else event
            }
        }
        if (tracked != null) {
            tracked.payload =
                payloadMap[tracked.location + tracked.type]
            // Runs before this event is stored as a START, so a START never measures against
            // itself.
            tracked.latency = calculateLatency(tracked)
            try {
                val sent: Unit? = if (configHolder.value.persistenceEnabled) {
                    cacheEventToTrackingRequestBodyAndSave(tracked)
                } else {
                    cacheEventToTrackingRequestBody(tracked)
                }
                if (sent == null) {
                    Logger2.log("Cannot save empty event", null)
                }
            } catch (e: Exception) {
                Logger2.log("Cannot send tracking event", e)
            }
            Logger2.log("Event: $tracked", null)
            // Stored after sending so that the next event with the same location and type measures
            // its latency from this one.
            if (tracked.status == AdRequestState.Status.START || tracked.status == AdRequestState.Secondary.START) {
                pendingEvents["${tracked.location}${tracked.type}"] = tracked
            }
        } else {
            Logger2.log("Event is throttled $event", null)
        }
    }

    /**
     * Removes only the entry stored under the bare status value, the key that forcePersistEvent
     * writes.
     */
    private fun clearEventFromStorage(key: AdRequestState) {
        val storage = preferencesHolder.value
        try {
            Logger2.log("clearEventFromStorage: ${key.value}", null)
            storage.sharedPreferences.edit().remove(key.value).apply()
        } catch (e: Exception) {
            Logger2.log("clearEventFromStorage error $e")
        }
    }


    /**
     * Skips the enabled, black-list and throttling checks of track. Each status keeps one entry,
     * which every later event of that status replaces.
     */
    private fun forcePersistEvent(event: TrackingEvent) {
        event.payload = payloadMap[event.location + event.type]
        event.latency = calculateLatency(event)
        Logger2.log("Persist event: $event", null)
        val storage = preferencesHolder.value
        val trackingRequestBody = buildEnv()
        val key = event.status
        try {
            Logger2.log("forcePersistEvent: ${key.value}", null)
            val body = storage.trackingBodyBuilder.build(event, trackingRequestBody)
            storage.sharedPreferences.edit().putString(key.value, body).apply()
        } catch (error: Exception) {
            Logger2.log("forcePersistEvent error $error")
        }
    }

    /**
     * Records the payload under location and type, replacing any earlier one, and passes it on.
     */
    override fun filterState(adUnit: Payload): Payload? {
        payloadMap[adUnit.location + adUnit.type] = adUnit
        return adUnit
    }

    /**
     * Dropping the START means the next matching event gets -1 instead of a measured latency.
     */
    override fun onEventReceived(adType: String, placement: String) {
        pendingEvents.remove("$placement$adType")
    }

    /**
     * Removes the stored entry for this status and passes the event on.
     */
    override fun filterRequest(session: TrackingEvent): TrackingEvent? {
        clearEventFromStorage(session.status)
        return session
    }

    /**
     * Writes the event to storage and passes it on unchanged.
     */
    override fun filterResponse(event: TrackingEvent): TrackingEvent? {
        forcePersistEvent(event)
        return event
    }

    /**
     * Later reads of configHolder see this config's endpoint, limits and black-list.
     */
    override fun filterResource(resource: TrackingConfig): TrackingConfig? {
        configHolder = lazyOf(resource)
        return resource
    }
}
