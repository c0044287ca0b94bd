/*
 * Runs a block on the main thread: inline when the caller is already there, otherwise posted to
 * mainHandler for a later pass of the main looper.
 */
package app.util6

import android.os.Handler
import android.os.Looper

/**
 * 在主线程运行代码块的工具
 *
 */
object MainThreadRunner {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnMainThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            mainHandler.postDelayed(action, 0)
        }
    }
}
