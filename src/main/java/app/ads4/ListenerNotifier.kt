/*
 * Reports the wrapped download as succeeded to each listener it is applied to.
 */
package app.ads4

class ListenerNotifier(val payload: DownloadWrapper) : Function1<ReportDownloadRequest.DownloadResultListener, Unit> {
    override fun invoke(forEachListener: ReportDownloadRequest.DownloadResultListener) {
        forEachListener.onSuccess(payload.info, payload.id, 0L, null)
    }
}
