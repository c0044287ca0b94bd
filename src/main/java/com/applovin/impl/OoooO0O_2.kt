/*
 * Runs one of seventeen deferred callback bodies, chosen by the integer selector given at
 * construction, casting target and payload to the types that branch expects. The creator must pair
 * each selector with matching objects, because a mismatch throws ClassCastException only when
 * run() executes. Selectors 0 to 16 have their own branches, and any other value, negative ones
 * included, falls into the else branch, which treats target as a PendingTask and payload as a
 * Runnable. Some branches wrap their call in a CrashGuard check and catch, so a failing callee is
 * reported instead of escaping run().
 */
package com.applovin.impl

import android.widget.ImageView
import app.connect.DeviceEntry as CastController
import com.connectsdk.service.capability.MediaPlayer.LaunchListener as PlayListener
import com.connectsdk.service.DLNAService as PlayerService
import app.connect.launcher.RokuService as TvService
import app.connect.launcher.BraviaService as UnsupportedService
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinSdk
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.dalvevan.universal.remote.UniversalApplication
import com.connectsdk.core.MediaInfo
import com.facebook.appevents.OooOO0_2
import com.facebook.appevents.OooOoO_2
import com.inmobi.media.f7
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import java.util.function.Consumer
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.vungle.ads.internal.load.OooO0o0_2
import crashguard.CrashGuard
import eventprocessing.EventProcessor
import fontloader.Download
import fontloader.FontLoader
import listeners.CountListener
import mediacommon.MediaEvent
import mediaplayback.MediaPlayerCallbacks
import mediautil.AppStats
import androidx.media3.common.util.Log
import playback.PlayerCallbacks
import remote.common.utils.DeviceUtils
import scheduling.PendingTask

class OoooO0O_2(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        val self = target
        val arg = payload
        when (selector) {
            0 -> l2.OooO0o(self as AppLovinAdClickListener, arg as AppLovinAd)
            1 -> com.applovin.impl.sdk.k.OooO0oO(self as com.applovin.impl.sdk.k, arg as AppLovinSdk.SdkInitializationListener)
            2 -> ImageViewUtils.OooO0OO(arg as android.net.Uri, self as ImageView)
            3 -> AppLovinAdapterAdViewListener.OooO00o(self as AppLovinAdapterAdViewListener, arg as AppLovinAd)
            4 -> {
                val listener = self as com.facebook.appevents.OooO00o_2
                val poster = arg as OooOoO_2
                // The whole call is skipped while CrashGuard reports OooOO0_2 as crashing. Any
                // Throwable from the call goes to handleThrowable under that same class key, so
                // nothing propagates out of run().
                if (!CrashGuard.isCrashing(OooOO0_2::class.java)) {
                    try {
                        com.facebook.appevents.OooOO0O_2.OooO00o(listener, poster)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(OooOO0_2::class.java, t)
                    }
                }
            }
            5 -> SmaatoSdkRepository.OooOOOO(self as Consumer<*>, arg as Exception)
            6 -> EventListenerNotifications.OooOOO(self as EventListenerNotifications, arg as Consumer<*>)
            7 -> OooO0o0_2.OooO00o.OooO00o(self as OooO0o0_2, arg as Throwable)
            8 -> {
                // The count is read from AppStats when the task runs, not when it was created, so
                // the listener gets the value current at delivery time.
                val slave = self as AppStats
                (arg as CountListener).onCount(slave.getCount())
            }
            9 -> {
                val slave = self as MediaPlayerCallbacks
                // The MediaEvent reaches the player's OooOOo object through the listener's
                // enclosing instance (`this$0`). The callback object itself does no handling.
                slave.listener.`this$0`.OooOOo.OoooOo0(arg as MediaEvent)
            }
            10 -> {
                val slave = self as androidx.media3.session.OooOOo_2
                // The payload is forwarded only when slave.OooO() returns false; otherwise the
                // branch does nothing.
                if (!slave.OooO()) {
                    slave.OooOOO(arg as androidx.media3.session.OooOOo0_2.OooO0Oo_2)
                }
            }
            11 -> {
                val slave = self as androidx.media3.session.OooOOo_2
                var controllerInfo = slave.OooO0Oo()
                val intent = arg as android.content.Intent
                // When the session has no current controller info, a fallback one is built from
                // the intent's component package name. If the intent has no component, a fixed
                // service class name is used instead.
                if (controllerInfo == null) {
                    val legacy = androidx.media3.session.legacy.OooOo0o_2.OooO0o0_2(
                        intent.component?.packageName ?: "androidx.media3.session.MediaSessionService",
                        -1,
                        -1
                    )
                    controllerInfo = androidx.media3.session.OooOOo0_2.OooO0Oo_2(
                        legacy, 1004001300, 6, false, null, android.os.Bundle.EMPTY
                    )
                }
                // If OooOOOO rejects the intent, the only effect is a warning log; the intent is
                // not retried or rethrown.
                if (!slave.OooOOOO(controllerInfo, intent)) {
                    Log.w("MSessionService", "Ignored unrecognized media button intent.")
                }
            }
            12 -> {
                // The URL joins the device IP, the mirror manager's port and currentUrl, then
                // appends the playlist name. For example, port 8080 with currentUrl "/live" gives
                // a URL ending in ":8080/live/mirror.m3u8". currentUrl therefore needs a leading
                // slash, or must be empty.
                val address = DeviceUtils.getIP(UniversalApplication.getContext())
                val settings = M3U8MirrorManager
                // The server reads the request path as the file's path, so the URL carries the HLS folder.
                val url = "http://$address:${settings.port}${settings.currentUrl}/mirror.m3u8"
                val mediaInfo = MediaInfo.Builder(url, "video/mp4")
                    .setTitle("Mirroring")
                    .setIcon("")
                    .setDescription("desc")
                    .build()
                val device = self as CastController
                var firstTv: TvService? = null
                var firstPlayer: PlayerService? = null
                val services = device.device.getServices()
                val listener = arg as PlayListener
                // UnsupportedService entries are skipped. The first PlayerService ends the loop at
                // once. Each TvService seen before that overwrites firstTv, so firstTv holds the
                // last TvService found before the loop stopped.
                for (service in services) {
                    if (service is UnsupportedService) {
                        continue
                    }
                    if (service is PlayerService) {
                        firstPlayer = service
                        break
                    }
                    if (service is TvService) {
                        firstTv = service
                    }
                }
                // A PlayerService is preferred over a TvService. If neither was found, nothing is
                // played and the listener is never called.
                if (firstPlayer != null) {
                    firstPlayer.playMedia(mediaInfo, false, listener)
                } else {
                    firstTv?.playMedia(mediaInfo, false, listener)
                }
            }
            13 -> {
                val listener = arg as com.facebook.appevents.OooO0Oo_2
                val args = self as String
                // Unlike the other branches, target here is the String input and payload is the
                // listener. The call is guarded by CrashGuard under the EventProcessor key.
                if (!CrashGuard.isCrashing(EventProcessor::class.java)) {
                    try {
                        val predictor = EventProcessor
                        predictor.process(args, listener)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(EventProcessor::class.java, t)
                    }
                }
            }
            14 -> {
                // The downloads list is read from the task's state at run time and then handed to
                // the FontLoader held in payload.
                val downloads: List<Download> = (self as FontLoader.Task).state.downloads
                FontLoader.deliver(arg as FontLoader, downloads)
            }
            15 -> {
                val slave = self as PlayerCallbacks
                slave.listener.`this$0`.OooOOo0.OooOO0o(arg as Exception)
            }
            16 -> f7.a(self as f7, arg as android.content.Context)
            else -> {
                // This is the fallback for every selector above 16 or below 0.
                val rc = arg as Runnable
                val consumed = self as PendingTask
                // The scheduled flag is reset before rc runs, so the task already reads as
                // unscheduled while rc executes.
                consumed.scheduled.set(false)
                rc.run()
            }
        }
    }
}
