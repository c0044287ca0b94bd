/*
 * Runs an in-app update check through Play Core and shows a bottom banner once the update has
 * downloaded. startUpdateCheck proceeds only while updateStarted is false. It adds a hidden banner
 * to the activity's ConstraintLayout root, requests update info, and registers an install-state
 * listener that slides the banner in when status reaches DOWNLOADED. onUpdateResult takes the
 * result of the update flow, completes the "Updater" action on ActionScheduler, logs the user's
 * choice, and on cancel stores pendingVersion. The Play Core manager is kept in appUpdateManager,
 * created on first use and reused after that.
 */
package app.consent

import action.queue.ActionScheduler
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import animation.BuilderAppender
import animation.MultiCaseAction
import app.bridge.UpdateSuccessListener
import app.settings.bootstrap.AppSettings
import app.ui2.ClickDispatcher
import app.ui.callbacks.BindingAdActivity
import app.util6.animateTranslation
import com.dalvevan.universal.remote.R
import com.google.android.play.core.appupdate.AppUpdateManager as AppUpdateManagerApi
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

object AppUpdateManager {
    // 等待升级版本号
    var pendingVersion = -1
    /**
     * Created from the application context on the first startUpdateCheck and reused on every later
     * call, so it outlives any single activity.
     */
    var appUpdateManager: AppUpdateManagerApi? = null
    /**
     * Set on the first startUpdateCheck and never reset here, so each later call returns at once.
     */
    var updateStarted = false

    /**
     * The "Updater" action is completed before the result code is checked, so the scheduler is
     * released on success, cancel and failure alike.
     */
    fun onUpdateResult(result: ActivityResult) {
        ActionScheduler.completeAction("Updater")
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                InstallFolders.logAnalyticsEvent(
                    "upgrade_pop_up_user_operation",
                    bundleOf("status" to "upgrade")
                )
            }
            Activity.RESULT_CANCELED -> {
                InstallFolders.logAnalyticsEvent(
                    "upgrade_pop_up_user_operation",
                    bundleOf("status" to "cancel")
                )
                // pendingVersion starts at -1, so the version is saved only when a real one is
                // pending.
                if (pendingVersion > 0) {
                    TroasCache.spUtils.putInt(pendingVersion, "sp_latest_version")
                }
            }
            else -> {
                // Any code other than OK or CANCELED lands here, is logged with that code and is
                // counted as "other".
                RLog.log(
                    "Result code= ${result.resultCode}. Update failed, Some other error prevented" +
                        " either the user from providing consent or the update from proceeding.",
                    kRtag
                )
                InstallFolders.logAnalyticsEvent(
                    "upgrade_pop_up_user_operation",
                    bundleOf("status" to "other")
                )
            }
        }
    }

    fun startUpdateCheck(act: BindingAdActivity<*>) {
        if (updateStarted) {
            return
        }
        updateStarted = true
        // The banner is added only when main_content is a ConstraintLayout; with any other root
        // the update check below still runs, but no banner is added.
        val mainView = act.findViewById<View>(R.id.main_content)
        if (mainView is ConstraintLayout) {
            // Inflated with a null parent, so the layout params built below are the only ones the
            // banner gets when it is added.
            val node =
                LayoutInflater.from(act).inflate(R.layout.layout_update_download_finish_view, null)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                act.resources.getDimension(R.dimen.dp_48).toInt()
            )
            // Pins the 48 dp strip to the bottom of the root, raised by the navigation bar height
            // so it stays above that bar.
            lp.bottomToBottom = mainView.id
            lp.bottomMargin = AppSettings.navigationBarHeight
            val btn = node.findViewById<View>(R.id.app_update_action)
            btn?.setOnClickListener(ClickDispatcher(act, 9))
            mainView.addView(node, lp)
            // Stays hidden until the install listener reports a finished download.
            node.visibility = View.GONE
            // View and animation work is skipped once the activity is destroyed, finishing or has
            // saved its fragment state.
            if (!act.isDestroyed && !act.isFinishing && !act.supportFragmentManager.isStateSaved) {
                act.findViewById<View?>(R.id.app_update_download_finish_content)?.let {
                    // Moves the finish content down to translationY 400 over 400 ms with isShow
                    // false, so it ends GONE and parked off its final spot, ready to slide back to
                    // 0.
                    it.animateTranslation(
                        it.translationX,
                        it.translationY,
                        it.translationX,
                        400f,
                        400L,
                        FragmentVisibilityListener(false, act, it)
                    )
                }
            }
        }

        InstallFolders.logAnalyticsEvent("start_check_upgrade", Bundle())
        if (appUpdateManager == null) {
            // The application context keeps the long-lived manager from holding a reference to
            // this activity.
            appUpdateManager = AppUpdateManagerFactory.create(act.applicationContext)
        }
        // Requests the current update info from the manager.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        appUpdateInfoTask?.addOnSuccessListener(
            UpdateSuccessListener(
                MultiCaseAction(
                    act,
                    3
                ),
                9
            )
        )
            ?.addOnFailureListener(BuilderAppender(18))

        // Shows the finish banner once the download has completed.
        val installListener = object : InstallStateUpdatedListener {
            // Called on each install-state change; progress is logged every time, but only
            // DOWNLOADED triggers any action.
            override fun onStateUpdate(state: InstallState) {
                val installStatus = state.installStatus()
                val installErrorCode = state.installErrorCode()
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytes = state.totalBytesToDownload()
                RLog.log(
                    "registerListener =$installStatus  $installErrorCode  $bytesDownloaded   $totalBytes",
                    kRtag
                )
                // Slides the content back from 400 to translationY 0 with isShow true, so it turns
                // VISIBLE as the animation starts.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    InstallFolders.logAnalyticsEvent("user_download_success", Bundle())
                    if (!act.isDestroyed && !act.isFinishing && !act.supportFragmentManager.isStateSaved) {
                        act.findViewById<View?>(R.id.app_update_download_finish_content)?.let {
                            it.animateTranslation(
                                it.translationX,
                                it.translationY,
                                it.translationX,
                                0f,
                                400L,
                                FragmentVisibilityListener(true, act, it)
                            )
                        }
                    }
                    // The listener removes itself after the first DOWNLOADED state, so the banner
                    // slides in only once per registration.
                    appUpdateManager?.unregisterListener(this)
                }
            }

        }
        appUpdateManager?.registerListener(installListener)
        // Removes the listener when the activity is destroyed, so the shared manager never calls
        // back into a dead activity.
        act.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appUpdateManager?.unregisterListener(installListener)
            }
        })
    }
}
