/*
 * Applied to a download listener, reporting a failure with the owner's info and id and the CBError
 * given at construction.
 */
package app.ads4

import com.chartboost.sdk.internal.Model.CBError

// Notifies download listeners of a failure.
class ErrorEventNotifier(val owner: DownloadWrapper, val error: CBError) : (ReportDownloadRequest.DownloadResultListener) -> Unit {
    override fun invoke(listener: ReportDownloadRequest.DownloadResultListener) {
        listener.onFailure(owner.info, owner.id, error)
    }
}
