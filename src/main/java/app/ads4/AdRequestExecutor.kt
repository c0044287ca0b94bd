/*
 * Logs each ad request's URL, wraps the request and the shared collaborators in an HttpTask, and
 * hands the task to the network executor.
 */
package app.ads4

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

class AdRequestExecutor(
    private val backgroundExecutor: ScheduledExecutorService,
    private val factory: EmptyHolder,
    private val reachability: ConnectionChecker,
    private val timeSource: EmptyMarker,
    private val uiPoster: Scheduler,
    private val networkExecutor: ExecutorService,
    private val eventTracker: SessionFilter,
) {
    private val userAgent: String =
        UserAgentProvider.userAgent

    fun execute(request: AdRequest2) {
        Logger2.log("Execute request: ${request.url}")

        val task = HttpTask(
            backgroundExecutor,
            factory,
            reachability,
            timeSource,
            uiPoster,
            request,
            eventTracker
        )
        // The task runs on networkExecutor, so execute returns without waiting for the request;
        // the background executor and UI poster are only passed on here.
        networkExecutor.execute(task)
    }
}
