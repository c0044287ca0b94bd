package jobs

/** A job that AdLoadTask starts when it runs in its default mode. */
interface DeferredJob {
    fun start()
}
