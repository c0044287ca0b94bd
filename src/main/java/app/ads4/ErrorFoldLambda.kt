/*
 * Ends a failed load for one request. It reports the error as a server error (HTTP not found or
 * not OK), an unsupported OS version, or a request error. It then reports a response with no ad
 * unit and fails the request, using INTERNAL when the result has no error. Finally it drops the
 * request's ad unit and clears the loader's flag.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

internal class ErrorFoldLambda(
    private val adUnitLoader: AdUnitLoader,
    private val appRequest: AppRequest
) : (LoadResult, CBError) -> Unit {

    override fun invoke(x: LoadResult, y: CBError) {
        val location = appRequest.location
        with(adUnitLoader) {
            when {
                y.OooOo0o == CBError.OooO0OO_2.HTTP_NOT_FOUND ||
                        y.OooOo0o == CBError.OooO0OO_2.HTTP_NOT_OK -> {
                    reportLoadError(y, AdRequestState.Status.SERVER_ERROR, location)
                }
                y.OooOo0o == CBError.OooO0OO_2.UNSUPPORTED_OS_VERSION -> {
                    reportLoadError(y, AdRequestState.ErrorType.UNSUPPORTED_OS_VERSION, location)
                }
                else -> {
                    reportLoadError(y, AdRequestState.Status.REQUEST_ERROR, location)
                }
            }

            reportAdResponse(appRequest.location, null)
            notifyFailure(appRequest, x.error?.OooO00o() ?: CBError.OooO0O0_2.INTERNAL)
            eventTracker.onEventReceived(appRequest.adUnit?.name ?: "", appRequest.location)
            appRequest.adUnit = null
            loadingFlag.set(false)
        }
    }
}
