/*
 * Base for binding-backed activities that applies the saved app locale and covers app-open ads
 * with a loading dialog. Below Android 13 the locale is set in attachBaseContext; from Android 13
 * it is set in onCreate. onResume shows the dialog while AppOpenAdManager has timers, and it
 * registers dismissListener so the dialog closes once the app is back in the foreground. onStop
 * dismisses the dialog and unregisters the listener.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import app.ads3.AppOpenAdManager
import app.eventlog.EventLogger
import app.settings.bootstrap.AppSettings
import app.ui2.LoadingDialogFragment
import binding.TextSource as BindingRoot
import com.adjust.sdk.network.OooO00o_2
import remote.common.ui.BaseBindingActivity
import remote.market.analytics.AnalyticsManager

@Suppress("SpellCheckingInspection")
abstract class BindingAdActivity<VB : BindingRoot> : BaseBindingActivity<VB>() {

    var adShowing: Boolean = false
    var loadingDialog: LoadingDialogFragment? = null
    val loadingState = mutableStateOf(false)

    /**
     * This is one shared instance, so contains() in onResume and remove() in onStop find the same
     * object; a new object on each resume would add duplicate entries.
     */
    val dismissListener = object : AppOpenAdManager.ForegroundListener {
        override fun onForeground() {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    final override fun attachBaseContext(newBase: Context?) {
        // Before Android 13 the saved app language is applied before the context is attached
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(AppSettings.currentLocale))
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(AppSettings.currentLocale))
        }

        val orientation = resources.configuration.orientation

        val decorView = window.decorView
        val insetsListener = OooO00o_2()
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener)
    }

    override fun onResume() {
        super.onResume()
        // A non-empty timer collection triggers the dialog; any earlier dialog is dismissed first,
        // so loadingDialog never holds more than one.
        if (AppOpenAdManager.timers.isNotEmpty()) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            val listeners = AppOpenAdManager.foregroundListeners
            if (!listeners.contains(dismissListener)) {
                listeners.add(dismissListener)
            }
            val dialog = LoadingDialogFragment()
            val bundle = Bundle()
            AnalyticsManager.logEvent("return_loading_display", bundle)
            EventLogger.logEvent(bundle, "return_loading_display")
            // dismissAllowingStateLoss is used throughout so that dismissing does not throw after
            // the activity's state has been saved.
            dialog.show(supportFragmentManager, "OpenAdLoadingDialog")
            loadingDialog = dialog
            return
        }
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun onStop() {
        super.onStop()
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        AppOpenAdManager.foregroundListeners.remove(dismissListener)
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
        const val requestCode = 0x0
    }
}
