/*
 * Runs one of several unrelated single-argument callbacks, chosen by kind, and casts the payload
 * and the argument to the types that branch expects. Kinds 0 to 2 forward a duration to a wrapped
 * function, write one of two fling values into a mutable state, or set a flag on the payload's
 * substitution and invalidate its node. Kind 3 handles an AppUpdateInfo: it records the version,
 * logs analytics, and either queues a flexible update or animates a download indicator. Kind 4
 * formats a descriptor element label, and any other kind returns the payload. A mismatched kind
 * and payload fails with ClassCastException at the first cast.
 */
package animation

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.text.modifiers.OooO0O0_2
import app.ui.callbacks.BindingAdActivity
import bundles.BundleFactory
import com.dalvevan.universal.remote.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import descriptors.ClassDescriptor
import app.eventlog.EventLogger
import kotlin.Function1 as ResultCallback2
import nodes.DrawInvalidator
import nodes.NodeLookup
import action.queue.ActionScheduler
import action.queue.DialogPriority
import action.queue.QueuedAction
import remote.market.analytics.AnalyticsManager
import androidx.compose.runtime.MutableState as MutableValueState
import serialization.ProvidedSerializer
import app.consent.AppUpdateManager
import app.consent.FragmentVisibilityListener
import app.consent.TroasCache
import app.consent.UpgradeTask as UpdateTask
import app.util6.animateTranslation

class MultiCaseAction(private val payload: Any, private val kind: Int) : ResultCallback2<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val duration = p1 as Long
                // A null result becomes Unit, because invoke must return a non-null Any.
                return (payload as ResultCallback2<Any?, Any?>).invoke(duration) ?: Unit
            }
            1 -> {
                val fling = p1 as OooO0O0_2.OooO00o_2
                // The fling's boolean decides which of its two values is published to the state.
                val offsetValue = if (fling.OooO0OO) {
                    fling.OooO0O0
                } else {
                    fling.OooO00o
                }
                (payload as MutableValueState<Any?>).value = offsetValue
                return Unit
            }
            2 -> {
                val it = p1 as Boolean
                val data = payload as OooO0O0_2
                val substitution = data.OoooOoO
                // With no substitution nothing changes and false is returned, so the caller treats
                // the toggle as not handled.
                val handled = if (substitution == null) {
                    false
                } else {
                    // The payload's callback sees the substitution before its flag is changed to
                    // the new value.
                    data.o000oOoO?.invoke(substitution)
                    data.OoooOoO?.OooO0OO = it
                    // Semantics, measurement and draw are all invalidated so the node picks up the
                    // changed flag.
                    NodeLookup.layoutNodeOf(data).invalidateSemantics()
                    NodeLookup.layoutNodeOf(data).invalidateMeasurements()
                    DrawInvalidator.invalidateDraw(data)
                    true
                }
                return handled
            }
            3 -> {
                val appUpdateInfo = p1 as AppUpdateInfo
                val version = appUpdateInfo.availableVersionCode()
                // The available version is stored globally before any branching; the comparison
                // and the download key below both read it.
                AppUpdateManager.pendingVersion = version
                // Availability 1 is Play Core's UPDATE_NOT_AVAILABLE, which is only logged, and 2
                // below is UPDATE_AVAILABLE.
                if (appUpdateInfo.updateAvailability() == 1) {
                    val params = BundleFactory.create(Pair("status", "success_no_upgrade"))
                    AnalyticsManager.logEvent("check_upgrade_result", params)
                    EventLogger.logEvent(params, "check_upgrade_result")
                }
                val activity = payload as BindingAdActivity<*>
                if (appUpdateInfo.updateAvailability() == 2) {
                    // Only flexible updates are handled here; if they are not allowed, control
                    // falls through to the install status check.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())) {
                        val prefs = TroasCache.spUtils
                        // A missing stored version reads as 1, so on a first run a pending version
                        // of 5 gives 5 > 1 and a pop-up is considered.
                        val lastCode = prefs.prefs.getInt("sp_latest_version", 1)
                        if (AppUpdateManager.pendingVersion > lastCode) {
                            val updater = AppUpdateManager.appUpdateManager
                            if (updater != null) {
                                // At most one "Updater" action is queued; a repeated callback
                                // while one is pending adds nothing.
                                if (!ActionScheduler.isActionQueued("Updater")) {
                                    ActionScheduler.enqueue(
                                        QueuedAction(
                                            UpdateTask(activity, updater, appUpdateInfo),
                                            DialogPriority.PRIORITY_10,
                                            "Updater",
                                            null
                                        )
                                    )
                                }
                            } else {
                                // Without an update manager the pop-up is logged as failed, and
                                // the success_need_pop result below is still logged.
                                val params = BundleFactory.create(Pair("status", "failed"))
                                AnalyticsManager.logEvent("upgrade_pop_up", params)
                                EventLogger.logEvent(params, "upgrade_pop_up")
                            }
                            val successParams =
                                BundleFactory.create(Pair("status", "success_need_pop"))
                            AnalyticsManager.logEvent(
                                "check_upgrade_result",
                                successParams
                            )
                            EventLogger.logEvent(successParams, "check_upgrade_result")
                        } else {
                            // The pending version is not above the stored one, so no pop-up is
                            // needed.
                            val successParams =
                                BundleFactory.create(Pair("status", "success_no_need_pop"))
                            AnalyticsManager.logEvent(
                                "check_upgrade_result",
                                successParams
                            )
                            EventLogger.logEvent(successParams, "check_upgrade_result")
                        }
                        // Returning here skips the install status check below whenever the
                        // flexible update is allowed.
                        return Unit
                    }
                }
                // Install status 11 is Play Core's DOWNLOADED.
                if (appUpdateInfo.installStatus() == 11) {
                    val downloadParams = Bundle()
                    AnalyticsManager.logEvent("user_download_success", downloadParams)
                    EventLogger.logEvent(downloadParams, "user_download_success")
                    // The key includes the pending version, so each downloaded version triggers
                    // this block only until its key is written.
                    val key = "sp_last_downloaded_trigger_again_version_" + AppUpdateManager.pendingVersion
                    val prefs = TroasCache.spUtils
                    val storedTime = prefs.prefs.getString(key, "")
                    // A null or empty stored value means this version's download has not been
                    // acted on yet.
                    if ((storedTime ?: "").isEmpty()) {
                        // The animation runs only while the activity is alive and its fragment
                        // state is not saved; otherwise it is skipped, but the key is still
                        // written below.
                        if (!activity.isDestroyed && !activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
                            val indicator = activity.findViewById<View>(R.id.app_update_download_finish_content)
                            if (indicator != null) {
                                val startX = indicator.translationX
                                val startY = indicator.translationY
                                val endX = indicator.translationX
                                // The indicator keeps its X offset and slides from its current Y
                                // to 0 over 400 ms.
                                val endY = 0.0f
                                val durationMs = 400L
                                val updateListener = FragmentVisibilityListener(true, activity, indicator)
                                indicator.animateTranslation(startX, startY, endX, endY, durationMs, updateListener)
                            }
                        }
                        val time = "sp_last_downloaded_trigger_again_version_" + AppUpdateManager.pendingVersion
                        val versionString = AppUpdateManager.pendingVersion.toString()
                        val prefs = TroasCache.spUtils
                        // Storing the version string makes later callbacks for the same version
                        // skip this block.
                        prefs.putString(time, versionString)
                    }
                }
                return Unit
            }
            4 -> {
                val index = p1 as Int
                val dataList = payload as ClassDescriptor
                // The index must lie within the descriptor's elements; an element "id" whose
                // descriptor has serial name "Int" gives "id: Int".
                val leftLabel = dataList.elementNames[index]
                val rightValue = dataList.elementDescriptors[index]
                val labelString = leftLabel + ": " + rightValue.serialName
                return labelString
            }
            else -> {
                // Any other kind hands back the payload itself, which must be a
                // ProvidedSerializer.
                return payload as ProvidedSerializer
            }
        }
    }
}
