/*
 * Provides a lazily created shared dispatcher whose constructor registers a callback on a
 * main-thread Handler. The callback claims only messages whose what is 0 and reads their obj as a
 * PendingMessage under the shared lock.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MessageDispatcher {
    public static MessageDispatcher instance;
    @NonNull public final Object lock = new Object();

    public static final class PendingMessage {}

    public MessageDispatcher() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(@NonNull Message message) {
                int what = message.what;
                // Returning false leaves every other message code to the Handler's own
                // handleMessage.
                if (what != 0) {
                    return false;
                }

                PendingMessage obj = (PendingMessage) message.obj;
                synchronized (lock) {
                    if (obj == null || obj == null) {
                        throw null;
                    }
                }
                return true;
            }
        });
    }

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }
}
