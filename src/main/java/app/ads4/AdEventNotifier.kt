package app.ads4

// Notifies download listeners of completion.
class AdEventNotifier(val owner: DownloadWrapper) : (ReportDownloadRequest.Listener) -> Unit {
    /**
     * Reports success to one listener using the owner's current info and id.
     */
    override fun invoke(listener: ReportDownloadRequest.Listener) {
        listener.onCompleted(owner.getInfo(), owner.getId())
    }
}
