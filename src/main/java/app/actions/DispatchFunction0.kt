/*
 * Dispatches one of several zero-argument actions, chosen by kind, against a stored target, like
 * the other callbacks in this package. One branch returns the target itself. Others clear a mirror
 * screen's pending flag, finish onboarding, stop a banner animation, hand work to the main-thread
 * runner, fetch a device's app list or locate a session-config data store file. Every kind other
 * than 0 to 5 reaches the data store branch.
 */
package app.actions

import androidx.datastore.dataStoreFile
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper
import com.dalvevan.universal.remote.databinding.ActivitySelectZalvaTecBinding
import com.dalvevan.universal.remote.ui.MirrorActivity
import com.dalvevan.universal.remote.ui.OnboardingActivity
import com.dalvevan.universal.remote.ui.SelectZalvaTecActivity
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import app.firetv.remote.RemoteCommands
import app.ads.ComposerCore
import app.util6.MainThreadRunner

class DispatchFunction0(target: Any?, @JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    @JvmField
    val target: Any? = target

    override operator fun invoke(): Any? {
        when (this.kind) {
            // Returns the target unchanged; the cast only checks its type, and a null target
            // returns null.
            0 -> return this.target as ComposerCore?
            1 -> {
                (this.target as MirrorActivity).isPending = false
                return Unit
            }
            2 -> {
                val targetData = OnboardingActivity.NO_FLAG
                val onboardingActivity = this.target as OnboardingActivity
                // Navigation is driven by the activity's own main view model.
                onboardingActivity.navigateAfterOnboarding(onboardingActivity.mainViewModel)
                return kotlin.Unit
            }
            3 -> {
                val id = SelectZalvaTecActivity.lastPosition
                val bannerWrapper = ((this.target as SelectZalvaTecActivity).binding as ActivitySelectZalvaTecBinding).bannerWrapper
                bannerWrapper.stopAnimation()
                return Unit
            }
            4 -> {
                val mainHandler: Handler = MainThreadRunner.mainHandler
                // The activity is handed to MainThreadRunner, wrapped together with the selector
                // 14; this branch does no other work.
                MainThreadRunner.runOnMainThread(com.applovin.adview.OooO0Oo_2((this.target as SelectRemoteModeActivity), 14))
                return kotlin.Unit
            }
            5 -> {
                val handlerThread: HandlerThread = RemoteCommands.remoteThread
                // Here target is the device identifier string, so a non-String target throws.
                RemoteCommands.fetchAppList(this.target as String)
                return Unit
            }
            else -> {
                // The path includes a subdirectory, so the file sits one level below the datastore
                // directory.
                return (this.target as Context).dataStoreFile("aqs/sessionConfigsDataStore.data")
            }
        }
    }
}
