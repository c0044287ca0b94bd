/*
 * Acts as a one-argument callback whose behavior depends on kind, as do the expected types of
 * owner and argument: kind 0 drops a request entry from its tracker, and any other kind handles
 * the result of a notification permission prompt.
 */
package app.callbacks

import androidx.activity.result.contract.ActivityResultContracts
import app.consent.TroasCache
import app.ui.callbacks.MediaBrowseClickAction as BannerData
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.PermissionResultCallback
import app.util6.launchForResult
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import kotlin.Function1 as ResultCallback2

class CompletionHandler(val kind: Int, val owner: Any?, val argument: Any?) :
    ResultCallback2<Any?, Unit> {
    override fun invoke(cause: Any?) {
        when (kind) {
            0 -> {
                val tracker = owner as RequestTracker
                val entry = argument as RequestQueue.Entry
                tracker.activeRequests.remove(entry)
            }
            else -> {
                // Other kinds expect a Boolean cause; the stored flag is written before branching,
                // so it is set whether or not a request follows.
                val isSessionKtx = cause as Boolean
                val boo = MediaBrowseActivity.isPhotoMode
                TroasCache.spUtils.putBoolean("SP_HAS_REQUESTED_NOTIFICATION_PERMISSION", true)
                val playerBanner = owner as BannerData
                // False runs the banner action right away; true asks for POST_NOTIFICATIONS
                // through the activity and routes the result through a MultiActionCallback
                // wrapper.
                if (!isSessionKtx) {
                    playerBanner.invoke()
                } else {
                    val onRequested = argument as MediaBrowseActivity
                    val listener = MultiActionCallback(0, playerBanner, onRequested)
                    onRequested.launchForResult(
                        ActivityResultContracts.RequestPermission(),
                        "android.permission.POST_NOTIFICATIONS",
                        PermissionResultCallback(listener, 0)
                    )
                }
            }
        }
    }
}
