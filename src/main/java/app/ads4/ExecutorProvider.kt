/*
 * Supplies two shared executors, each built by its factory on first request and reused after that.
 * One is a scheduled pool of two threads, the other a fixed pool of four threads fed from a
 * priority queue. Both factories start their core threads at once.
 */
package app.ads4

import java.util.concurrent.ExecutorService
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.ads4.NamedThreadFactory as ThreadFactory

class ExecutorProvider : ExecutorSupplier {
    val executor: Lazy<ExecutorService> = lazy(ThreadPoolExecutorFactory())
    val scheduledExecutor: Lazy<ScheduledExecutorService> = lazy(ScheduledExecutorFactory())

    override fun executorService(): ExecutorService = executor.value
    override fun scheduledExecutorService(): ScheduledExecutorService = scheduledExecutor.value

    internal class ScheduledExecutorFactory : Function0<ScheduledExecutorService> {
        override fun invoke(): ScheduledExecutorService {
            val factory = ThreadFactory("CBAsync-")
            val executor = ScheduledThreadPoolExecutor(2, factory)
            executor.prestartAllCoreThreads()
            return executor
        }
    }

    internal class ThreadPoolExecutorFactory : Function0<ExecutorService> {
        override fun invoke(): ExecutorService {
            val timeout = 10L
            val timeUnit = TimeUnit.SECONDS
            // Tasks are ordered by their natural ordering, so each queued task must be Comparable.
            val queue = PriorityBlockingQueue<Runnable>()
            // Core and maximum are both 4, so the 10 second keep-alive never retires a thread, and
            // with an unbounded queue the pool never grows past 4.
            val executor = ThreadPoolExecutor(4, 4, timeout, timeUnit, queue)
            executor.prestartAllCoreThreads()
            return executor
        }
    }
}
