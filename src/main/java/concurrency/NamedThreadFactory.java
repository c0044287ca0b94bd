/*
 * Thread factory that gives each new thread a numbered ConcurrencyUtil# name.
 */
package concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 1 and is atomic, so concurrent calls get distinct suffixes: #1, #2, and so on.
     */
    public final AtomicInteger threadCount;

    public NamedThreadFactory() {
        threadCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "ConcurrencyUtil#" + threadCount.getAndIncrement());
    }
}
