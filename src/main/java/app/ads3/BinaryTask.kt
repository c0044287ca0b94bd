/*
 * Dispatches a two-argument callback by kind, and target holds a different type for each kind, so
 * kind and target must be paired when the task is created. Kind 0 forwards an ad value and its
 * response info to a stored function. Kind 1 handles a language pick: it logs analytics, may
 * vibrate, saves the locale, reconnects the first connected device and recreates the activity. Any
 * other kind handles an HTTP launch response for a device id. It reports the device disconnected
 * on non-timeout errors or on a 403 whose body mentions unauthorized.
 */
package app.ads3

import android.os.Vibrator
import android.util.Log
import androidx.core.os.bundleOf
import app.consent.DeviceFeatureHelper
import app.consent.TroasCache
import device.ConnectionState
import device.DeviceEvent2
import app.device.task.UniversalDeviceControl
import app.eventlog.EventLogger
import app.firetv.remote.RemoteCommands
import okhttp3.Response as HttpResponse
import app.infrared.load.DeviceManager
import app.settings.bootstrap.AppSettings
import app.ui.callbacks.BindingAdActivity
import app.util6.MainThreadRunner
import com.dalvevan.universal.remote.UniversalApplication
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import remote.market.analytics.AnalyticsManager

class BinaryTask(val target: Any?, val kind: Int) : (Any?, Any?) -> Unit {

  override fun invoke(first: Any?, second: Any?) {
    when (kind) {
    0 -> {
        // The cast allows null, so a null target makes this branch do nothing.
        val mapper = this.target as ((Any?, Any?) -> Any?)?
        val adValue = first as AdValue
        val responseInfo = second as ResponseInfo?
        mapper?.invoke(adValue, responseInfo)
        return
    }
    1 -> {
        val isSelected = first as Boolean
        val visibleLanguage = second as String
        val activity = this.target as BindingAdActivity<*>
        if (isSelected && visibleLanguage.isNotEmpty()) {
            // Display names not listed map to an empty string. That skips only the analytics
            // event; vibration and the locale lookup still run.
            val languageName = when (visibleLanguage) {
                "Português" -> "portuguese"
                "English" -> "english"
                "Italiano" -> "italy"
                "Deutsch" -> "german"
                "Français" -> "french"
                "Bahasa Indonesia" -> "indonesian"
                "日本語" -> "japanese"
                "Русский язык" -> "russian"
                "Español" -> "spanish"
                "繁體中文" -> "traditionalchinese"
                "한국어" -> "korean"
                "简体中文" -> "simplifiedchinese"
                "हिंदी" -> "hindi"
                "Tiếng Việt" -> "vietnamese"
                else -> ""
            }
            if (languageName.isNotEmpty()) {
                val bundle = bundleOf("select_language" to languageName)
                AnalyticsManager.logEvent("language_choose", bundle)
                EventLogger.logEvent(bundle, "language_choose")
            }
            if (AppSettings.showBanner) {
                // The vibrator is fetched once and cached. If the service is unavailable it stays
                // null and the lookup is repeated on the next pick.
                if (DeviceFeatureHelper.vibrator == null) {
                    DeviceFeatureHelper.vibrator =
                        UniversalApplication.instance.getSystemService("vibrator") as Vibrator?
                }
                val vibrator = DeviceFeatureHelper.vibrator
                if (vibrator != null) {
                    // The pattern means no initial delay, then vibrate for 50 ms, and -1 plays it
                    // once without repeating.
                    vibrator.vibrate(longArrayOf(0L, 50L), -1)
                }
            }
            for ((locale, name) in AppSettings.languageNames) {
                // Locales are matched by their display name, and entries with a null locale are
                // skipped.
                if (name != visibleLanguage || locale == null) continue
                AppSettings.currentLocale = locale
                // Chinese locales are stored together with their region
                val value = if ("ZH" == locale.language.uppercase(Locale.ROOT)) {
                    "${locale.language}-${locale.country}"
                } else {
                    // For example, fr_FR is stored as "fr", while zh_TW is stored as "zh-TW" by
                    // the branch above.
                    locale.language
                }
                TroasCache.spUtils.putString("###___...___BOOST_UNIVERSAL_PREFIX___APP_CURRENT_LOCALE_KEY", value)
                val list = DeviceManager.getDevices(ConnectionState.CONNECTED)
                if (list.isNotEmpty()) {
                    UniversalDeviceControl.connectDevice(list[0])
                }
                // Recreation is posted 300 ms later on the main handler, so it runs after this
                // callback has returned.
                MainThreadRunner.mainHandler.postDelayed({ activity.recreate() }, 300L)
            }
        }
        return
    }
    else -> {
        val response = first as HttpResponse?
        val error = second as IOException?
        val deviceId = this.target as String
        if (response == null) {
            // A null response means the request failed. Timeouts are only logged, and any other
            // error marks the device disconnected.
            if (error !is SocketTimeoutException) {
                RemoteCommands.notifyStatus(
                    deviceId,
                    DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                    ConnectionState.DISCONNECTED,
                    null
                )
            }
            Log.e("HttpsRemoteController", "launchApp failed!", error)

        } else {
            val isSuccessful = response.isSuccessful
            val statusCode = response.code
            if (isSuccessful) {
                // A successful response is closed without reading its body.
                response.close()

            } else {
                if (statusCode == 403) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        val string = responseBody.string()
                        // The match ignores case. Reading string() consumes the body before it is
                        // closed below.
                        if (string != null && string.contains("unauthorized", true)) {
                            RemoteCommands.notifyStatus(
                                deviceId,
                                DeviceEvent2.DeviceEventType.DEVICE_STATUS,
                                ConnectionState.DISCONNECTED,
                                null
                            )
                        }
                    }
                }
                response.close()
            }
        }
        return
    }
    }
  }
}
