// Stand-in for the analytics SDK's ANR watch: a scheduled check that the main thread still answers, and the reports it keeps.
package anr

import android.os.Handler
import android.os.Looper
import android.os.Process
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object AnrHandler {
    @JvmField
    val enabled = AtomicBoolean(false)

    /** Reports not sent yet; there is no server here, so sending only clears them. */
    @JvmField
    val reports = CopyOnWriteArrayList<String>()

    @JvmStatic
    fun sendReports() {
        reports.clear()
    }
}

object AnrDetector {
    @JvmField
    val processUid = Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val answered = AtomicBoolean(true)
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Each run asks the main thread to answer; a question still open at the next run counts as an ANR. */
    @JvmField
    val detectTask = Runnable {
        if (!answered.getAndSet(false)) {
            AnrHandler.reports.add("main thread blocked at " + System.currentTimeMillis())
        }
        mainHandler.post { answered.set(true) }
    }
}
