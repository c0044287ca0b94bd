/*
 * TemplateLoadTask callback that keeps its TaskQueue and a JSONObject that is null until assigned.
 */
package app.ads4;

import org.json.JSONObject;

public final class JsonHolder implements TemplateLoadTask.Callback {

    public final TaskQueue callback;
    public JSONObject json;

    public JsonHolder(TaskQueue taskQueue) {
        this.callback = taskQueue;
    }
}
