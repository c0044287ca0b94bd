package app.ads4

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

/** Hands out the SDK's background executors. */
interface ExecutorSupplier {
    fun executorService(): ExecutorService

    fun scheduledExecutorService(): ScheduledExecutorService
}
