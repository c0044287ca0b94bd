/*
 * Ad task ordered by its priority group's rank that shares counters and a pending callback with
 * other tasks. Each new instance counts itself into the shared pendingCount. runPending counts it
 * back out; when the count reaches zero, or at once on failure, it takes the shared callback and
 * hands it to the executor.
 */
package app.ads4;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PrioritizedAdTask implements Comparable<PrioritizedAdTask> {

    public final RequestPriority priorityGroup;
    public final String cacheKey;
    public final String adUnitId;
    public final String placement;
    public final AtomicInteger pendingCount;
    public final AtomicReference pendingTask;
    public final AtomicInteger execCount;
    public final String tag;

    public PrioritizedAdTask(RequestPriority priorityGroup, String cacheKey, String adUnitId, String placement, AtomicInteger pendingCount, AtomicReference pendingTask, AtomicInteger execCount, String tag) {
        this.priorityGroup = priorityGroup;
        this.cacheKey = cacheKey;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.pendingCount = pendingCount;
        this.pendingTask = pendingTask;
        this.execCount = execCount;
        this.tag = tag;
        // runPending should be called once per instance so that the shared count can return to
        // zero.
        this.pendingCount.incrementAndGet();
    }

    // Runs the pending callback once the last holder finishes, or at once on failure.
    public final void runPending(ScheduledExecutorService scheduledExecutorService, boolean bl) {
        if (this.pendingCount.decrementAndGet() == 0 || !bl) {
            // getAndSet(null) lets only the first caller take the callback, so it is dispatched at
            // most once across every task sharing this reference.
            BooleanCallback loadAdCallback = (BooleanCallback) this.pendingTask.getAndSet(null);
            if (loadAdCallback != null) {
                this.execCount.get();
                // The callback runs on the executor with the success flag, not on the calling
                // thread.
                scheduledExecutorService.execute(new ListenerRunnable(loadAdCallback, bl));
            }
        }
    }

    @Override
    public final int compareTo(PrioritizedAdTask data) {
        PrioritizedAdTask data2 = data;
        // A lower rank sorts first; for example, ranks 1 and 3 give -2, placing this task ahead.
        return this.priorityGroup.getRank() - data2.priorityGroup.getRank();
    }
}
