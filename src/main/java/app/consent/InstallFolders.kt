/*
 * Helpers for the install check and for analytics. createFolder makes a directory and reports how
 * long that took. deleteRecursively removes a file tree depth-first. logAnalyticsEvent sends each
 * event to both AnalyticsManager and EventLogger. getAppOpenCount reads a stored counter through
 * spUtils, which must be assigned before that call.
 */
package app.consent

import android.os.Bundle
import app.eventlog.EventLogger
import app.util6.PreferenceStore
import java.io.File
import remote.market.analytics.AnalyticsManager

// 用户是否安装过
internal object InstallFolders {

    // 是否检测过用户安装
    var userInstalledChecked = false

    lateinit var spUtils: PreferenceStore

    /**
     * Returns the folder with its creation time in ms; the time is 0 when the folder already
     * existed or mkdirs failed, and the result is null if an exception is thrown.
     */
    fun createFolder(path: String): Pair<File, Long>? {
        return try {
            val startTime = System.currentTimeMillis()
            val folder = File(path)
            var create = false
            if (!folder.exists() || !folder.isDirectory) {
                create = folder.mkdirs()
            }
            return if (create) {
                val endTime = System.currentTimeMillis()
                var spendTime = endTime - startTime
                // A creation faster than 1 ms is reported as 1, so a nonzero time always means
                // this call made the folder; for example, 0 ms becomes 1.
                if (spendTime == 0L) spendTime += 1
                RLog.log(
                    "UserInstalled-Check: $path  Folder created successfully, spend = $spendTime ms",
                    kRtag
                )
                Pair<File, Long>(folder, spendTime)
            } else {
                Pair<File, Long>(folder, 0)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getAppOpenCount(): Int = spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0)

    fun logAnalyticsEvent(eventName: String, bundle: Bundle?) {
        // A null bundle is swapped for an empty one, so both loggers always receive a non-null
        // bundle.
        val b = bundle ?: Bundle()
        AnalyticsManager.logEvent(eventName, b)
        EventLogger.logEvent(b, eventName)
    }

    fun deleteRecursively(file: File?) {
        RLog.log("UserInstalled-Check: remove ${file?.absolutePath}", kRtag)
        if (file == null) return
        try {
            if (!file.isDirectory) {
                file.delete()
                return
            }

            val files = file.listFiles()
            if (files == null || files.isEmpty()) {
                file.delete()
                return
            }
            // Children are removed first because File.delete does not remove a non-empty
            // directory; each recursion level catches and logs its own exceptions, so one failing
            // child does not stop its siblings.
            files.forEach {
                deleteRecursively(it)
            }
            file.delete()
        } catch (s: Exception) {
            RLog.log("remove Failed with file= ${file.absolutePath}, $s", kRtag)
        }
    }
}
