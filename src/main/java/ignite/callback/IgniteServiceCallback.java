/*
 * Listener for the Ignite service lifecycle: binding success or failure, authentication success
 * with a payload or failure with a reason, and onOdtUnsupported.
 */
package ignite.callback;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteServiceCallback {
    void onIgniteServiceConnected(ComponentName componentName, IBinder iBinder);
    void onIgniteServiceConnectionFailed(String  reason);
    void onIgniteServiceAuthenticated(String payload);
    void onIgniteServiceAuthenticationFailed(String reason);
    void onOdtUnsupported();

}
