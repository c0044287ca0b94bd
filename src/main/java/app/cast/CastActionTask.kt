/*
 * Runs one of two jobs, chosen by action. Action 0 flips the mute state of the cast session stored
 * under sessionId in ChromecastManager and reports it to CastPlaybackListener's playback manager.
 * Any other action treats sessionId as an app id, posts device details to the Graph API
 * app_indexing_session path, and records in AppIndexingState whether indexing is on, clearing the
 * device session id or scheduling the indexing task.
 */
package app.cast

import analytics.HttpMethod
import android.os.Build
import android.os.Bundle
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import com.facebook.GraphRequest
import device.DeviceTypeChecker
import app.guard.ClassLoadChecker
import indexing.AppIndexingState
import java.util.Locale
import org.json.JSONArray

class CastActionTask(val sessionId: String, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val session = ChromecastManager.sessionsById[sessionId]
                // With no session or no cast session, wasMuted is false and the toggle does
                // nothing, yet onMute below still reports false.
                val wasMuted = session?.castSession?.isMute ?: false
                session?.castSession?.isMute = !wasMuted
                ChromecastManager.castCallback?.let {
                    // Passes the state from before the toggle, so a session that was muted reports
                    // true although it is now unmuted.
                    CastPlaybackListener.playbackManager?.onMute(sessionId, wasMuted)
                }
            }
            else -> {
                val appId = sessionId
                if (!ClassLoadChecker.isFlagged(AppIndexingState::class.java)) {
                    try {
                        val bundle = Bundle()
                        val identifiers = com.facebook.internal.OooO00o_2.OooO00o_3.OooO00o(com.facebook.OooO0OO_2.OooO00o())
                        // extinfo holds five strings in this order: model, the identifiers value
                        // or an empty string, a fixed "0", "1" on an emulator else "0", and
                        // language_country such as en_US.
                        val extInfoArray = JSONArray()
                        extInfoArray.put(Build.MODEL ?: "")
                        if (identifiers != null && identifiers.OooO00o() != null) {
                            extInfoArray.put(identifiers.OooO00o())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (DeviceTypeChecker.isEmulator()) "1" else "0")
                        var locale: Locale? = null
                        try {
                            locale = com.facebook.OooO0OO_2.OooO00o().resources.configuration.locale
                        } catch (e: Exception) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        extInfoArray.put(locale.language + "_" + locale.country)
                        bundle.putString("device_session_id", AppIndexingState.currentDeviceSessionId())
                        bundle.putString("extinfo", extInfoArray.toString())
                        val graphPath = String.format(Locale.US, "%s/app_indexing_session", appId)
                        val response = GraphRequest(null, graphPath, bundle, HttpMethod.POST, null).OooO0OO().OooO0O0
                        val enabled = AppIndexingState.appIndexingEnabled
                        // Indexing counts as enabled only when a response came back and its
                        // is_app_indexing_enabled flag is true; a missing flag counts as false.
                        enabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                        if (!enabled.get()) {
                            AppIndexingState.deviceSessionId = null
                        } else {
                            AppIndexingState.indexingTask?.schedule()
                        }
                        // Reached only when nothing threw; a Throwable goes to handleThrowable and
                        // leaves checkingSession unchanged.
                        AppIndexingState.checkingSession = false
                    } catch (e: Throwable) {
                        ClassLoadChecker.handleThrowable(AppIndexingState::class.java, e)
                    }
                }
            }
        }
    }
}
