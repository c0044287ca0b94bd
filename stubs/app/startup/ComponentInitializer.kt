// Stand-in for the analytics SDK's start-up component: without the SDK there is nothing for it to set up.
package app.startup

import java.util.concurrent.atomic.AtomicBoolean

object ComponentInitializer {
    @JvmField
    val done = AtomicBoolean(false)

    @JvmField
    val initializer = Thread {}

    /** Starts the initializer once. */
    @JvmStatic
    fun initialize() {
        if (done.compareAndSet(false, true)) initializer.start()
    }
}
