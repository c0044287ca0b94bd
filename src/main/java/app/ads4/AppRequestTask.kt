/*
 * Wraps a three-argument fetcher as a no-argument call, so the fetch runs only when invoked.
 */
package app.ads4

import kotlin.Function3 as TriFunction

class AppRequestTask(
    private val fetcher: TriFunction<ScopeHolder, ResultReceiver2, Scheduler, TimerListener>,
    private val request: ResultReceiver2,
    private val listener: Scheduler
) : Function0<TimerListener> {
    override fun invoke(): TimerListener {
        val request = this.request
        // The scope is read from the request at each invoke, not when the task is built.
        val scope = request.scope
        return fetcher.invoke(scope, request, listener)
    }
}
