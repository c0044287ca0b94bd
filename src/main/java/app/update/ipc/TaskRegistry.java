package app.update.ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Set;

/**
 * Task sources of the requests still in flight; TaskRemovalListener drops each one once it completes.
 */
public final class TaskRegistry {
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> tasks = new HashSet<>();
}
