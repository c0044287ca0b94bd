/*
 * Applies a stored value to a command session once the request it listens to succeeds; the reply
 * itself is not read, and on error the value is never applied.
 */
package app.connect.launcher;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class ValueResponseListener implements ResponseListener<Object> {
    public final CommandSession session;
    public final String value;

    public ValueResponseListener(CommandSession session, String value) {
        this.session = session;
        this.value = value;
    }

    @Override
    public void onError(ServiceCommandError error) {
    }

    @Override
    public void onSuccess(Object object) {
        this.session.applyValue(this.value);
    }
}
