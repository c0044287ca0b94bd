package app.ads4

import java.util.concurrent.ConcurrentLinkedQueue

/** The host that the SDK's telemetry sync jobs run on: it queues the impression events they send. */
class SyncJobHost {
    val pending = ConcurrentLinkedQueue<ImpressionEventPayload>()

    fun track(payload: ImpressionEventPayload) {
        pending.add(payload)
    }

    fun report(payload: ImpressionEventPayload) = track(payload)
}
