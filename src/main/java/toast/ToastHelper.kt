package toast

import android.content.Context
import com.dalvevan.universal.remote.UniversalApplication

/** Shared toast state: when the last toast showed (callers throttle on it), and the context toasts use. */
object ToastHelper {
    @JvmField
    var lastShowTime = 0L

    val appContext: Context
        get() = UniversalApplication.appContext()
}
