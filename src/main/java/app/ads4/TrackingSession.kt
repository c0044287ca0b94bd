/*
 * Groups a session's id, request executor, event cache and filter with a shared factory.
 */
package app.ads4

import kotlin.Function1 as ResultCallback2

class TrackingSession(
    val networkService: AdRequestExecutor,
    val trackingEventCache: TrackingEventCache,
    val eventTracker: SessionFilter,
    val sessionId: String
) {
    /**
     * Being star-projected, this function type cannot be invoked without a cast.
     */
    val jsonFactory: ResultCallback2<*, *> = JsonArrayFactory.instance
}
