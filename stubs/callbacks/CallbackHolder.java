// Stand-in for the R8-renamed coroutine internal that holds a pending callback and its owner; ClearCallback clears both.
package callbacks;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CallbackHolder {
    public volatile Object callback;
    public Object owner;

    public static final AtomicReferenceFieldUpdater<CallbackHolder, Object> CALLBACK_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CallbackHolder.class, Object.class, "callback");

    public final void setOwner(Object owner) {
        this.owner = owner;
    }

    public interface Callback {
    }
}
