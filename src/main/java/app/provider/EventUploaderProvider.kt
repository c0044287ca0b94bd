/*
 * Builds a new ActivityInterface on every get() call from a fresh FutureHelper, a fresh helper
 * object, and a store, clock and limits fetched from the three injected providers.
 */
package app.provider

import app.appupdate.FutureHelper
import clock.Clock
import clock.ClockProvider
import clock.LimitProvider
import clock.Limits
import inject.Provider
import limits.StoreLimits
import limits.StoreLimitsProvider

/**
 * Provider that creates a new [ActivityInterface] from the injected providers
 * on each call to [get].
 */
class EventUploaderProvider(
    val storeProvider: StoreLimitsProvider,
    val clockProvider: ClockProvider,
    val limitProvider: LimitProvider
) : Provider {

    override fun get(): ActivityInterface {
        val futureHelper = FutureHelper()
        val helper = kotlin.jvm.internal.OooO0OO_2()
        // Each provider is queried again on every call, so nothing is cached. A provider that
        // returns another type makes its cast throw ClassCastException.
        val store: StoreLimits = storeProvider.get() as StoreLimits
        val clock: Clock = clockProvider.get() as Clock
        val limit: Limits = limitProvider.get() as Limits

        return ActivityInterface(futureHelper, helper, store, clock, limit)
    }
}
