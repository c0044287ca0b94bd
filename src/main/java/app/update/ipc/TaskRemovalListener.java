/*
 * Completion listener that removes its task completion source from the registry's task collection
 * when the task finishes. The removal holds the registry's lock, so it is serialized with other
 * code that synchronizes on that lock.
 */
package app.update.ipc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemovalListener implements OnCompleteListener {

    public final TaskCompletionSource source;
    public final TaskRegistry registry;

    public TaskRemovalListener(TaskRegistry taskRegistry, TaskCompletionSource taskCompletionSource) {
        this.registry = taskRegistry;
        this.source = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task task) {
        TaskRegistry taskRegistry = this.registry;
        TaskCompletionSource taskCompletionSource = this.source;
        synchronized (taskRegistry.lock) {
            taskRegistry.tasks.remove(taskCompletionSource);
        }
    }
}
