/*
 * Runs TemplateLoadTask items one at a time, in FIFO order, on a single-thread executor. startNext
 * takes the next pending task and records it as the running one.
 */
package app.ads4;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {
   public final ArrayDeque pendingTasks;
   public TemplateLoadTask runningTask;
   public final ThreadPoolExecutor executor;

   public TaskQueue() {
      this.pendingTasks = new ArrayDeque();
      this.runningTask = null;
      LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
      // Core and maximum size are both 1, so tasks run one after another. Extra tasks wait in the
      // unbounded queue.
      this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
   }

   public final void startNext() {
      // On an empty deque, poll returns null, which clears runningTask and starts nothing.
      TemplateLoadTask task = (TemplateLoadTask)this.pendingTasks.poll();
      runningTask = task;
      if (task != null) {
         task.executeOnExecutor(this.executor);
      }

   }
}
