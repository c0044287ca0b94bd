package app.ads4;

import android.os.Handler;
import android.os.Looper;

/**
 * The OM view-tree walk's timer: started when the app becomes visible, stopped (handler cleared,
 * runnable removed) when it goes to the background. The walk itself runs in runnable.
 */
public final class RangeSnapshot {
    public static Handler handler;

    public static final Runnable runnable = () -> {};

    private RangeSnapshot() {}

    public static void startTimer() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }
}
