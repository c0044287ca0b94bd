package ui.shadow

import android.content.Context
import com.dalvevan.universal.remote.UniversalApplication

/**
 * The application context for toasts shown outside a screen, and the time of the last such toast
 * (0 before any), which callers use to show a hint at most once every two seconds.
 */
object AppContextHolder {
    var lastToastTime = 0L

    val appContext: Context
        get() = UniversalApplication.instance
}
