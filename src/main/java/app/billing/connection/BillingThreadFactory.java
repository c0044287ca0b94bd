/*
 * Creates threads through the JVM's default thread factory and renames each one
 * "PlayBillingLibrary-N", with N counting up from 1 across every thread made by one instance.
 */
package app.billing.connection;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final AtomicInteger threadCounter;

    public BillingThreadFactory(com.android.billingclient.api.OooO0O0_2 client) {
        // The client is only checked for null here and is never stored.
        Objects.requireNonNull(client);
        this.delegate = Executors.defaultThreadFactory();
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger counter = this.threadCounter;
        ThreadFactory threadFactory = this.delegate;
        Thread thread = threadFactory.newThread(runnable);
        // getAndIncrement gives concurrent callers distinct numbers: the first thread is named
        // PlayBillingLibrary-1, the second PlayBillingLibrary-2, and so on.
        thread.setName("PlayBillingLibrary-" + counter.getAndIncrement());
        return thread;
    }
}
