package app.ads4

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The SDK's executors, each made on first use: one background thread, and a pool for requests. */
class AdMetadataHolderImpl : AdHolder {
    private val background by lazy { Executors.newSingleThreadScheduledExecutor() }
    private val network by lazy { Executors.newCachedThreadPool() }

    override fun getParams(): ScheduledExecutorService = background

    override fun getAdConfig(): ExecutorService = network
}
