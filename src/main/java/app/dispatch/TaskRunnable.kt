/*
 * Performs one deferred action on a target object, chosen by the integer code HT, in the same
 * shape as BackgroundTask. The target is cast inside run, so a code paired with the wrong target
 * throws ClassCastException only when the task runs. The branches cover UI work such as collapsing
 * a toolbar, recreating an activity or running a Compose layout pass, device-service callbacks,
 * and many single-call hand-offs to helper objects. Codes outside 0 to 23 fall through to the last
 * branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Trace
import android.provider.Settings
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.media3.exoplayer.drm.DrmSession
import app.bridge.ResultHandler
import app.capture.ActivityResultHelper
import com.connectsdk.service.DeviceService
import app.connect.launcher.RokuService
import app.connect.launcher.SamsungTvService
import app.elretec.impl.PlayerEvent
import com.applovin.impl.b8
import com.applovin.impl.d0
import com.applovin.impl.s1
import com.applovin.impl.sdk.d
import com.applovin.impl.v1
import com.applovin.impl.y3
import com.inmobi.media.M1
import com.inmobi.media.T7
import com.inmobi.media.e3
import com.inmobi.media.l9
import com.inmobi.media.o6
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import kotlin.jvm.functions.Function0
import workargs.WorkArgs
import worksource.WorkSource

class TaskRunnable(@JvmField val type: Any?, @JvmField val HT: Int): Runnable {

    /**
     * Keeps the WorkSource as the target and selects code 16. args is not stored.
     */
    constructor(source: WorkSource, args: WorkArgs) : this(source, 16)

    override fun run() {
        when (HT) {
            0 -> {
                // Collapses the toolbar's expanded action view, if one is expanded.
                (type as Toolbar).collapseActionView()
            }
            1 -> {
                ActivityCompat.recreate(type as Activity)
            }
            2 -> {
                b8.OooO0O0(type as WebView)
            }
            3 -> {
                d0.OooO0O0(type as d0)
            }
            4 -> {
                s1.OooOO0o(type as s1)
            }
            5 -> {
                d.OooO0Oo(type as d)
            }
            6 -> {
                v1.OooOOo(type as v1)
            }
            7 -> {
                y3.OooOOo(type as y3)
            }
            8 -> {
                type as SmaatoSdkViewModel
                type.onAdExpired()
            }
            9 -> {
                // Code 9 casts to a non-null function, so a null target throws here. Code 12 below
                // accepts null and then does nothing.
                val global = type as Function0<*>
                global.invoke()
            }
            10 -> {
                (type as DrmSession).release(null)
            }

            11 -> {

                val permission = ActivityResultContracts.StartActivityForResult()

                val aia = type as androidx.fragment.app.FragmentActivity
                // The overlay is allowed on its settings screen, which opens only while it is not
                // allowed yet; the result is delivered to a ResultHandler bound to the same fragment
                // with code 8.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${aia.packageName}"))
                // When the permission is already granted, the handler receives a RESULT_OK with no
                // data instead of the settings screen opening. It therefore gets the same result
                // type on both paths.
                if (Settings.canDrawOverlays(aia)) ResultHandler(aia, 8).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
                else ActivityResultHelper.launchForResult(aia, permission, intent, ResultHandler(aia, 8))
            }

            12 -> {
                val pus = type as Function0<*>?
                if (pus != null) {
                    pus.invoke()
                }
            }

            13 -> {
                val rr = type as RokuService
                // Code 13 posts the fetch runnable only when none is pending, and stores it first.
                // A later run finds the field set and posts nothing until something clears
                // pendingFetch. handler must be non-null, and any Exception thrown here, including
                // that NullPointerException, is caught and dropped.
                if(rr.pendingFetch == null){
                    try {
                        if(rr.pendingFetch == null){
                            rr.pendingFetch = rr.fetchRunnable
                        }
                        val runnable = rr.pendingFetch
                        if(runnable != null) rr.handler!!.post(runnable)
                    }catch (e:Exception){
                    }
                }
            }

            14 -> {
                val smartview: DeviceService = type as SamsungTvService
                val listener = smartview.connectionListener
                if(listener != null){
                    // Code 14 signals that pairing is required on the first screen, passing null
                    // as the third argument. Nothing happens when no connection listener is set.
                    listener.onPairingRequired(smartview, DeviceService.ConnectScreen.FIRST_SCREEN, null)
                }
            }

            15 -> {

                val WRONG_VALUE = type as androidx.compose.ui.platform.OooO0OO_2
                // Code 15 runs a measure-and-layout pass and then a semantics check, each in its
                // own trace section. The finally blocks close each section even if the work
                // throws, and the flag below is cleared only when both steps finish without
                // throwing.
                Trace.beginSection("measureAndLayout")
                try {
                    run {
                        val root = WRONG_VALUE.OooO0Oo
                        root.OooOOo(true)
                        Unit
                    }
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    WRONG_VALUE.OooOOO()
                } finally {
                    Trace.endSection()
                }
                WRONG_VALUE.Oooo0o0 = false
            }

            16 -> {
                throw NullPointerException()
            }

            17 -> {
                M1.c(type as M1)
            }
            18 -> {
                T7.a(type as T7)
            }

            19 -> {
                e3.a(type as e3)
            }

            20 -> {
                l9.b(type as l9)
            }

            21 -> {
                o6.OooO0Oo(type as o6)
            }

            22 -> {
                // Code 22 reaches the presenter through the inner object's outer reference and
                // sends CLICKED to its state machine. It then runs the callback on the player view
                // only if the reference still returns one.
                val vastVideoPlayerPresenter: VastVideoPlayerPresenter = (type as VastVideoPlayerPresenter.OooO0OO).`this$0`
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(
                    PlayerEvent.CLICKED
                )
                Objects.onNotNull(
                    vastVideoPlayerPresenter.vastVideoPlayerViewReference.get() as VastVideoAdPlayerView?,
                    com.smaato.sdk.interstitial.view.OooO0Oo_2(5)
                )

            }

            23 -> {
                VideoPlayerView.OooOOO0(type as VideoPlayerView)
            }

            else -> {
                // Any code outside 0 to 23 ends here, so its target must be a
                // VastVideoAdPlayerView.
                VastVideoAdPlayerView.OooO0Oo(type as VastVideoAdPlayerView)
            }
        }

    }

}
