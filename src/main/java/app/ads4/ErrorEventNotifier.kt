package app.ads4

import com.chartboost.sdk.internal.Model.CBError

// Notifies download listeners of a failure.
class ErrorEventNotifier(val owner: DownloadWrapper, val error: CBError) : (ReportDownloadRequest.Listener) -> Unit {
    /**
     * Same arguments as completion, plus the error behind the failure.
     */
    override fun invoke(listener: ReportDownloadRequest.Listener) {
        listener.onFailure(owner.getInfo(), owner.getId(), error)
    }
}
