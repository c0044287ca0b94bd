/*
 * Base activity that applies the locale from AppSettings to the whole app through
 * AppCompatDelegate, choosing the point in the lifecycle by API level.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.binding.LegacyActivity
import app.settings.bootstrap.AppSettings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

open class SdkAwareActivity : LegacyActivity() {

    val stateFlag = androidx.compose.runtime.OooOO0o_2.OooO0OO(false)

    // Below API 33 the locale is applied before the base context is attached
    final override fun attachBaseContext(newBase: Context) {
        if (Build.VERSION.SDK_INT < 33) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(AppSettings.currentLocale))
        }
        super.attachBaseContext(newBase)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val currentOrientation: Int
        super.onCreate(savedInstanceState)
        // On API 33 and above the locale is set only after super.onCreate, so on any device just
        // one of the two calls applies it.
        if (Build.VERSION.SDK_INT >= 33) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(AppSettings.currentLocale))
        }
        currentOrientation = resources.configuration.orientation
    }
}
