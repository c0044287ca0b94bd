package app.ads4

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

/** The executor component: the background executor of the SDK's work, and the one requests run on. */
interface AdHolder {
    fun getParams(): ScheduledExecutorService

    fun getAdConfig(): ExecutorService
}
