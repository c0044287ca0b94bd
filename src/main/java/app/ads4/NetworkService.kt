package app.ads4

/** Hands requests to the executor that sends them, off the calling thread. */
class NetworkService(private val executor: AdRequestExecutor) {
    fun submit(request: AdRequest2) = executor.execute(request)
}
