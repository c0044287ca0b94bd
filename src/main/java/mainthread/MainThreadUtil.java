package mainthread;

import android.os.Looper;

/**
 * 主线程工具类
 */
public final class MainThreadUtil {

    /**
     * 判断当前线程是否为主线程
     *
     * @return true 是主线程，false 不是主线程
     */
    public static boolean isMainThread() {
        // True only when called on the thread that owns the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
