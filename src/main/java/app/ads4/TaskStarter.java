package app.ads4;

public final class TaskStarter implements Runnable {
    public final ViewVisitor viewVisitor;

    public TaskStarter(ViewVisitor viewVisitor) {
        this.viewVisitor = viewVisitor;
    }

    // Queues a clear-state task and starts the queue if nothing is running.
    @Override
    public final void run() {
        JsonHolder holder = this.viewVisitor.jsonHolder;
        QueuedTask task = new ClearStateTask(holder);
        TaskQueue queue = holder.callback;
        // The task is bound to its queue before it is added, so it already knows the queue when
        // started.
        task.queue = queue;
        queue.pendingTasks.add(task);
        // Only an idle queue is started here. Otherwise the task waits in pendingTasks.
        if (queue.runningTask == null) {
            queue.startNext();
        }
    }
}
