package browser.customtabs;

import android.os.Handler;
import android.os.Looper;

import tabsipc.TabsCallback;

public final class CustomTabsCallbackStub extends TabsCallback.Stub {

    public final SessionCallback callback;
    public final Handler handler;

    public CustomTabsCallbackStub(SessionCallback callback) {
        this.callback = callback;
        attachInterface(this, TabsCallback.DESCRIPTOR);
        // This handler is bound to the main looper, so anything posted to it runs on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
