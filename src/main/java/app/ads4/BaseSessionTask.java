/*
 * Base for template tasks that carry their own copy of an ad id set, a JSON payload and a time
 * value.
 */
package app.ads4;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class BaseSessionTask extends TemplateLoadTask {
    public final HashSet keys;
    public final JSONObject payload;
    public final long duration;

    public BaseSessionTask(final Callback callback, final HashSet keys, final JSONObject payload, final long duration) {
        super(callback);
        // Copied, so later changes to the caller's set don't reach this task.
        this.keys = new HashSet(keys);
        this.payload = payload;
        this.duration = duration;
    }
}
