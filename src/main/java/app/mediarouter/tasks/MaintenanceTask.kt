/*
 * Runs one upkeep step chosen by taskId when executed as a Runnable. Id 0 removes the CastProvider
 * route callback but leaves its fields set, 1 fills ActivityManagerHolder, 2 reads a member of
 * AlarmManagerSchedulerBroadcastReceiver, and any other id calls L3.N().
 */
package app.mediarouter.tasks

import android.app.ActivityManager
import android.content.Context
import checker.ClassLoadChecker
import com.facebook.OooO0OO_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.L3
import holder.ActivityManagerHolder

class MaintenanceTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                CastProvider.mediaRouter?.removeCallback(CastProvider.routeListener)
            }

            1 -> {
                clInit()
            }

            2 -> {
                clInit2()
            }

            else -> {
                run2()
            }
        }
    }

    private fun run2() {
        L3.N()
    }

    private fun clInit() {
        // The holder is set only when the checker reports it unavailable. Because the Exception
        // clause matches first, an Exception from the lookup or cast is swallowed silently, and
        // only other Throwables, such as Errors, reach logError.
        if (!ClassLoadChecker.isAvailable(ActivityManagerHolder::class.java)) {
            try {
                ActivityManagerHolder.set(OooO0OO_2.OooO00o().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            } catch (e: Exception) {
            } catch (th: Throwable) {
                ClassLoadChecker.logError(ActivityManagerHolder::class.java, th)
            }
        }
    }

    private fun clInit2() {
        var value = AlarmManagerSchedulerBroadcastReceiver.OooO00o
    }
}
