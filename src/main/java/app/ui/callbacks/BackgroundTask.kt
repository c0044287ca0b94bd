/*
 * Runs one of several one-shot jobs, chosen by an integer code given at construction, so one
 * Runnable type can be posted for each job. Code 0 ends the process. Code 1 replaces a numbered
 * folder under the shared music directory and reports through InstallFolders whether an earlier
 * numbered folder existed and how long ago it was modified. Code 2 runs ComponentInitializer
 * unless ClassLoadChecker has flagged RetryableComponent. Any code without a constant tears down
 * the MirrorManager muxer, socket server and sender, clearing each field.
 */
package app.ui.callbacks

import android.os.Environment
import androidx.core.os.bundleOf
import retry.RetryableComponent
import app.consent.InstallFolders
import app.guard.ClassLoadChecker
import app.mirror5.MirrorManager
import app.startup.ComponentInitializer
import com.inmobi.media.s
import com.smaato.sdk.core.util.fi.FunctionUtils

/**
 * taskType is read only in run, and each call takes exactly one branch.
 */
class BackgroundTask constructor(
    private val taskType: Int,
) : Runnable {
    override fun run() {
        when (taskType) {
            ACTION_KILL_PROCESS -> {
                // System.exit(0) is reached only if killProcess returns.
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }

            ACTION_LOG_FILE_METRICS -> {
                try {
                    // Both path parts are checked for null and empty before use. If either is
                    // missing, a failed status is logged instead.
                    val sdFilePath: Array<String?> = arrayOfNulls(2)
                    sdFilePath[0] = Environment.getExternalStorageDirectory().path
                    sdFilePath[1] = Environment.DIRECTORY_MUSIC
                    if (sdFilePath[0] != null && sdFilePath[1] != null && sdFilePath[0]!!.isNotEmpty() && sdFilePath[1]!!.isNotEmpty()) {
                        // createFolder returns a pair. Its first item is listed for older numbered
                        // folders, and its second value is later added into the first-run
                        // duration. A null pair means the folder could not be made, which leads to
                        // a failed event.
                        val sdFilePath0 =
                            InstallFolders.createFolder("${sdFilePath[0]}/${sdFilePath[1]}/$ROOT_FOLDER_NAME")
                        if (sdFilePath0 != null) {
                            // Every numbered folder is named path-N, so a child such as
                            // .../.VERS/.VERS1-3 passes the prefix and dash checks below.
                            val path = "${sdFilePath[0]}/${
                                sdFilePath[1]?.let {
                                    it
                                }
                            }/${ROOT_FOLDER_NAME}/$SUB_FOLDER_NAME"
                            val totalSizeToWrite = sdFilePath0.second
                            var apkDirLastModifyTime = 0L
                            var lastDownloadVersion = 0
                            val files = sdFilePath0.first.listFiles()
                            if (files != null) {
                                // Each matching folder is deleted whether or not its suffix
                                // parses. After the loop, only the folder created below remains in
                                // this chain.
                                for (file in files) {
                                    if (file.isDirectory) {
                                        if (file.absolutePath.startsWith(path) && file.absolutePath.contains(
                                                "-"
                                            )
                                        ) {
                                            try {
                                                // The text after path and the dash must be a whole
                                                // integer. For .VERS1-3 this gives 3, while a suffix
                                                // like x throws and is skipped. The highest number
                                                // and its lastModified time are kept.
                                                val versionCode = file.absolutePath.substring(
                                                    path.length + 1, file.absolutePath.length
                                                ).toInt()
                                                if (lastDownloadVersion < versionCode) {
                                                    lastDownloadVersion = versionCode
                                                    apkDirLastModifyTime = file.lastModified()
                                                }
                                            } catch (e: Exception) {
                                            }
                                            InstallFolders.deleteRecursively(file)
                                        }
                                    }
                                }
                            }
                            // The new folder number is one above the highest found. With no
                            // earlier folders it is 1, which selects the first-run branch.
                            val versionCode = lastDownloadVersion + 1
                            // Only the new folder's second value is kept. A null pair maps to 0,
                            // which counts as failure below.
                            val destDir = InstallFolders.createFolder(
                                "$path-${
                                    versionCode
                                }"
                            )?.let { folderPair ->
                                folderPair.second
                            } ?: 0L
                            if (destDir > 0) {
                                // Version 1 means no earlier numbered folder was found. In that
                                // case, a success event with the summed second values is logged,
                                // followed by a not_returning status.
                                if (1 == versionCode) {
                                    InstallFolders.logAnalyticsEvent(
                                        "new_downloader_write_file_in",
                                        bundleOf(
                                            Pair(
                                                "duration", destDir + totalSizeToWrite
                                            ),
                                            Pair("status", "success")
                                        )
                                    )
                                    InstallFolders.logAnalyticsEvent(
                                        "downloader_status", bundleOf(
                                            Pair("status", "not_returning"),
                                        )
                                    )
                                } else {
                                    // The status is capped: versions 2 and 3 give returning_2 and
                                    // returning_3, while 4 and above all give returning_n.
                                    val time =
                                        versionCode.let {
                                            if (it < 4) "returning_$it" else "returning_n"
                                        }
                                    // The duration is whole hours since the newest earlier folder
                                    // was modified, using integer division. For example, 7,200,000
                                    // ms gives 2.
                                    InstallFolders.logAnalyticsEvent(
                                        "downloader_status", bundleOf(
                                            Pair(
                                                "duration",
                                                (System.currentTimeMillis() - apkDirLastModifyTime) / 1000L / 60L / 60L
                                            ), Pair("status", time)
                                        )
                                    )
                                }
                            } else {
                                // Reached when the new numbered folder could not be made.
                                InstallFolders.logAnalyticsEvent(
                                    "new_downloader_write_file_in", bundleOf(
                                        Pair(
                                            "status",
                                            "failed"
                                        ),
                                    )
                                )
                            }
                        } else {
                            // Reached when the root folder could not be made.
                            InstallFolders.logAnalyticsEvent(
                                "new_downloader_write_file_in", bundleOf(
                                    Pair("status", "failed"),
                                )
                            )
                        }
                    } else {
                        // Reached when a path part is null or empty.
                        InstallFolders.logAnalyticsEvent(
                            "new_downloader_write_file_in",
                            bundleOf(
                                Pair("status", "failed"),
                            )
                        )
                    }
                } catch (e: Exception) {
                    // An exception from file access or logging ends the branch with only a stack
                    // trace, and no failed event is sent.
                    e.printStackTrace()
                }
            }

            ACTION_SIGN_IN -> {
                // The same class is the key for both the flag check and the error handler. Any
                // Throwable, errors included, is handed to ClassLoadChecker rather than thrown.
                if (!ClassLoadChecker.isFlagged(RetryableComponent::class.java)) {
                    try {
                        ComponentInitializer.initialize()
                    } catch (t: Throwable) {
                        ClassLoadChecker.handleThrowable(
                            RetryableComponent::class.java, t
                        )
                    }
                }
            }

            ACTION_FREQUENCY_CAPPING -> {
                s.d()
            }

            ACTION_TEST_ALL_FIELDS_ON_OPEN -> {
                FunctionUtils.OooO00o()
            }

            else -> {
                // Teardown order: the muxer is stopped, the socket server is sent cmd:exitPlay
                // before it is stopped, then the sender is released. Each field is set to null, so
                // a later run finds nothing to act on.
                MirrorManager.muxer?.stop()
                MirrorManager.muxer = null
                MirrorManager.socketServer?.send("cmd:exitPlay")
                MirrorManager.socketServer?.let {
                    try {
                        // A failure in stop is swallowed so the fields below are still cleared.
                        it.stop(5, "Finish.")
                    } catch (e: Exception) {
                    }
                }
                MirrorManager.socketServer = null
                MirrorManager.socketSender?.release()
                MirrorManager.socketSender = null
            }
        }
    }

    companion object {
        /**
         * These are the values for taskType. Codes 0 to 4 each pick a branch in run, and any other
         * value runs the teardown.
         */
        const val ACTION_KILL_PROCESS = 0
        const val ACTION_LOG_FILE_METRICS = 1
        const val ACTION_SIGN_IN = 2
        const val ACTION_FREQUENCY_CAPPING = 3
        const val ACTION_TEST_ALL_FIELDS_ON_OPEN = 4

        /**
         * ROOT_FOLDER_NAME names the folder made under the music directory. SUB_FOLDER_NAME,
         * followed by a dash and a number, names each entry checked inside it.
         */
        private const val ROOT_FOLDER_NAME = ".VERS"
        private const val SUB_FOLDER_NAME = ".VERS1"
    }
}
