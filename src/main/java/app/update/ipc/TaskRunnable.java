package app.update.ipc;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runnable that performs {@link #doWork()} and reports any exception to the
 * optional completion source.
 */
public abstract class TaskRunnable implements Runnable {

    /**
     * The Task to fail on error, if any.
     */
    @Nullable
    public final TaskCompletionSource completionSource;

    /**
     * Creates a {@code TaskRunnable} without a completion source.
     */
    public TaskRunnable() {
        this(null);
    }

    /**
     * Creates a {@code TaskRunnable} that reports errors to the given source.
     *
     * @param completionSource The Task to fail on error.
     */
    public TaskRunnable(@Nullable TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            if (completionSource != null) {
                // trySetException leaves an already completed task unchanged instead of throwing.
                completionSource.trySetException(e);
            }
        }
    }

    /**
     * Performs the work of the Runnable. Exceptions it throws are passed to
     * {@link com.google.android.gms.tasks.TaskCompletionSource#trySetException}
     * on the completion source, if any.
     */
    public abstract void doWork();
}
