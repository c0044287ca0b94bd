package animation

import app.consent.RLog
import app.consent.kRtag
import com.google.android.gms.tasks.OnFailureListener

/**
 * Logs a failed task's exception.
 */
class BuilderAppender(val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        RLog.log("task failed ($kind): $e", kRtag)
    }
}
