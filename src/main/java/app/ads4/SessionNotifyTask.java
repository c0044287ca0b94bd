/*
 * Turns its payload into a string in the background step, then sends that string as the native
 * view hierarchy to each pending session whose ad id is in the task's key set. A session is
 * skipped if its state is already 3 or if it was created after the task's time value, and it is
 * set to 3 once sent. After the loop, control passes to the parent's onTemplateLoaded.
 */
package app.ads4;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class SessionNotifyTask extends BaseSessionTask {
    @Override
    public final void onTemplateLoaded(final String json) {
        final ListRegistry instance = ListRegistry.INSTANCE;
        // With no registry, nothing is sent, but the parent still runs.
        if (instance != null) {
            for (final Iterator iterator = Collections.unmodifiableCollection(instance.pending).iterator(); iterator.hasNext();) {
                final ObserverEntry observerEntry = (ObserverEntry) iterator.next();
                if (this.keys.contains(observerEntry.adId)) {
                    final AbstractAdSession session = observerEntry.session;
                    // duration is compared with a nanoTime-based startTime, so both must come from
                    // the same clock; for example, a task value of 100 skips a session started at
                    // 150.
                    if (this.duration < session.startTime || session.state == 3) {
                        continue;
                    }
                    session.state = 3;
                    OmidBridge.INSTANCE.callBridgeMethod(session.getWebView(), "setNativeViewHierarchy", json, session.sessionId);
                }
            }
        }
        super.onTemplateLoaded(json);
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        return this.payload.toString();
    }

    @Override
    public final void onPostExecute(final Object result) {
        // result is the payload string returned by doInBackground.
        this.onTemplateLoaded((String) result);
    }

    public SessionNotifyTask(final Callback callback, final HashSet keys, final JSONObject payload, final long duration) {
        super(callback, keys, payload, duration);
    }
}
