package app.ads4

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** A [ThreadFactory] that creates threads with names prefixed by a given string. */
class NamedThreadFactory(private val namePrefix: String) : ThreadFactory {
    /**
     * Starts at 1, so the first thread is named namePrefix + "1".
     */
    private val threadCounter = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread {
        return Thread(r, namePrefix + threadCounter.getAndIncrement())
    }
}
