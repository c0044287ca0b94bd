/*
 * Applied to a download listener, reporting the owner's info and id as completed.
 */
package app.ads4

// Notifies download listeners of completion.
class AdEventNotifier(val owner: DownloadWrapper) : (ReportDownloadRequest.DownloadResultListener) -> Unit {
    override fun invoke(listener: ReportDownloadRequest.DownloadResultListener) {
        listener.onCompleted(owner.info, owner.id)
    }
}
