package app.tasks

import android.webkit.WebView
import app.ads4.OmidBridge

/**
 * Runs one deferred call chosen by [kind]: 1 evaluates an OM bridge script on the web view's own
 * thread.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> OmidBridge.evaluateScript(arg as WebView, extra as String)
        }
    }
}
