/*
 * Rejection policy for thread pools that discards the tasks the pool refuses.
 */
package concurrency;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class SilentRejectionHandler implements RejectedExecutionHandler {

    /**
     * execute() then returns normally without RejectedExecutionException, so the submitter gets no
     * signal.
     */
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Rejected tasks are dropped silently.
    }
}
