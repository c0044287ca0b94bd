package app.tracking

import android.app.Application

/**
 * Starts app-event tracking for the application under its Facebook application id, once per
 * process; later calls are ignored.
 */
object AppTracker {
    /** The id tracking was started with; null until start runs. */
    var appId: String? = null
        private set

    @Synchronized
    fun start(application: Application, appId: String) {
        if (this.appId != null) return
        this.appId = appId
    }
}
