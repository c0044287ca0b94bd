/*
 * Handles a failed load by clearing the location's stored unit and reporting the failure and
 * event, then resetting the session's unit and the loading flag.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

internal class ErrorStateAction(private val store: AdUnitLoader, private val state: AppRequest) :
    Function2<LoadResult, CBError, Unit> {

    override fun invoke(load: LoadResult, error: CBError) {
        store.updateAdUnit(state.location, null)
        store.notifyFailure(state, load.error?.OooO00o() ?: CBError.OooO0O0_2.INTERNAL)
        store.eventTracker.onEventReceived(state.adUnit?.name ?: "", state.location)
        state.adUnit = null
        store.loadingFlag.set(false)
    }

}
