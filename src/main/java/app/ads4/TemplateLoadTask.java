package app.ads4;

import android.os.AsyncTask;

public abstract class TemplateLoadTask extends AsyncTask {
    public final Callback callback;
    public TaskQueue task;

    public TemplateLoadTask(Callback callback) {
        this.callback = callback;
    }

    public void onTemplateLoaded(String template) {
        // Clears the queue's running task before startNext so the next task can start. With no
        // queue set, nothing happens.
        TaskQueue queue = task;
        if (queue != null) {
            queue.runningTask = null;
            queue.startNext();
        }
    }

    @Override
    public void onPostExecute(Object o) {
        onTemplateLoaded((String) o);
    }

    public interface Callback {

    }
}
