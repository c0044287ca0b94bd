/*
 * Shared, statically built background pool plus a main-thread Handler; the class holds only static
 * state.
 */
package concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskExecutor {


    /**
     * Core 1, max 2, queue 5: the first task gets a thread, the next five wait, a seventh starts
     * the second thread, and an eighth arriving while all are busy is silently dropped.
     */
    public static final ThreadPoolExecutor executor;
    /**
     * Bound to the main Looper, so posted work runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        final ThreadFactory threadFactory = new NamedThreadFactory();
        final RejectedExecutionHandler rejectionHandler = new SilentRejectionHandler();
        final int maxQueueSize = 5;
        final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(maxQueueSize);
        final int corePoolSize = 1;
        final int maxPoolSize = 2;
        final long keepAliveQueue = 30L;
        final ThreadPoolExecutor poolExecutor =
                new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveQueue, TimeUnit.SECONDS, workQueue, threadFactory, rejectionHandler);
        // Lets even the single core thread end after 30 idle seconds, so an idle pool holds no
        // threads.
        poolExecutor.allowCoreThreadTimeOut(true);
        executor = poolExecutor;
    }


}
