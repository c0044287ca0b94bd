/*
 * ThreadFactory that creates each thread by passing the given runnable to O4.b.
 */
package app.listeners;

import com.inmobi.media.O4;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {
    public final Thread newThread(Runnable runnable) {
        return O4.b(runnable);
    }
}
