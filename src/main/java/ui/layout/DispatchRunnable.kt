/*
 * Runs one of many deferred actions on a stored target, chosen by the kind code set at
 * construction. The target is cast to the type that code expects, so a mismatched pair fails with
 * ClassCastException only when run. Most kinds forward one call to the target. A few carry their
 * own logic: releasing a reference-counted resource, waiting on a lock, wiring up a newly
 * connected cast session, opening the cast screen from the mini player, and animating the rating
 * stars. Any kind outside 0 to 22 falls to the last branch.
 */
package ui.layout

import action.DeferredAction
import android.content.Context
import androidx.media3.session.OooOo0_2
import app.cast.ChromecastManager
import app.cast.PlayerStatusCallback
import app.cast.ProgressForwarder
import app.ui2.DelayedPostAnimationListener
import app.ui2.RateUsDialog
import app.util6.animateScale
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.b
import com.applovin.impl.v1
import com.applovin.impl.y3
import com.applovin.impl.y7
import com.dalvevan.universal.remote.customView.MiniPlayerView
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.google.android.gms.cast.framework.CastSession
import com.inmobi.media.Oe
import com.inmobi.media.Y1
import com.inmobi.media.c1
import com.inmobi.media.v6
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.google.BillingWrapper
import com.smaato.sdk.adapters.admob.banner.OooO0OO_2
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.interstitial.view.InterstitialAdActivity.OooO00o
import kotlin.Function1 as ResultCallback2
import refcount.RefCountedResource
import tasks.TaskGroup

class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 and 12 invoke the target directly as a callable.
            0 -> (target as DeferredAction).invoke()

            1 -> MaxFullscreenAdImpl.OooO0oo(target as MaxFullscreenAdImpl)
            2 -> b.OooO00o(target as b)
            3 -> v1.OooOo00(target as v1)
            4 -> y3.OooOOoo(target as y3)
            5 -> y7.OooO0O0(target as y7)
            6 -> AmazonBilling.OooO0O0(target as ResultCallback2<*, *>)
            7 -> BillingWrapper.OooO0O0(target as BillingWrapper)
            8 -> ExpirationBasedDnsResourceCache.OooO00o(
                target as ExpirationBasedDnsResourceCache
            )

            9 -> OMViewabilityPlugin.OooO0o0(target as Context)
            10 -> (target as InterstitialCsmAdLoader).loadAd()
            11 -> Objects.onNotNull(
                (target as OooO00o).activity.closeButton,
                OooO0OO_2(5)
            )


            12 -> (target as TaskGroup.Task).invoke()

            13 -> {
                target as RefCountedResource
                // The count is lowered before the test, so the resource is released by the call
                // that takes the count to zero, for example from 1 to 0. A count that drops below
                // zero fails the check, with the current count as its message, and the resource is
                // not released.
                val counter = --target.refCount
                if (counter <= 0) {
                    check(counter >= 0) { target.refCount.toString() }
                    target.resource.release()
                }
            }

            // only waits until the lock is free
            14 -> synchronized((target as OooOo0_2).OooOo0o) {
            }

            15 -> {
                // When findSessionId gives null, none of the wiring below is done and only the
                // values for the message are read.
                val session = target as CastSession
                val sessionId = ChromecastManager.findSessionId(session)
                // Only a session that ChromecastManager can find is wired up. Pending session ends
                // are reset, the stored entry gets this session, a progress listener is added with
                // a 500 ms period, a status callback is registered, and any pending media item is
                // played on it.
                if (sessionId != null) {
                    ChromecastManager.pendingSessionEnds = 0
                    ChromecastManager.sessionsById[sessionId]?.castSession = session
                    session.remoteMediaClient
                        ?.addProgressListener(ProgressForwarder(session, sessionId), 500L)
                    session.remoteMediaClient
                        ?.registerCallback(PlayerStatusCallback(session, sessionId))
                    ChromecastManager.pendingMediaItem
                        ?.let { ChromecastManager.playMedia(sessionId, session, it) }
                }
                val volume = session.volume
                val muted = session.isMute
                val deviceId = session.castDevice?.deviceId
                val sessionId2 = session.sessionId
                val castDevice = session.castDevice
                val message = "onChromecastConnected volume=$volume mute=$muted $deviceId $sessionId2 $castDevice"
            }

            16 -> {
                val player = target as MiniPlayerView
                // Image items open the image screen and others the video screen. When that screen
                // closes, the mini player may show again: keepHidden (set by the click that hid
                // it) is cleared, the slide-out offset is undone and it shows if a cast the user
                // asked for is still running.
                val onScreenClosed = {
                    player.keepHidden = false
                    player.translationY = 0f
                    player.setVisibleAnimated(false)
                }
                if (player.isImageItem) {
                    CastImageActivity.Companion.start(player.activity, null, onScreenClosed)
                } else {
                    // Both launchers get the mini player's activity, a null second argument and
                    // the same close callback.
                    CastVideoActivity.Launcher2.start(player.activity, null, onScreenClosed)
                }
            }

            17 -> {
                // All five stars scale from 1 to 1.2 with a duration of 200, and only the last one
                // carries a listener, which is given the dialog.
                val dialog = target as RateUsDialog
                val binding = dialog.binding
                binding?.ivStar1?.animateScale(1f, 1.2f, 200L, null)
                binding?.ivStar2?.animateScale(1f, 1.2f, 200L, null)
                binding?.ivStar3?.animateScale(1f, 1.2f, 200L, null)
                binding?.ivStar4?.animateScale(1f, 1.2f, 200L, null)
                binding?.ivStar5?.animateScale(1f, 1.2f, 200L, DelayedPostAnimationListener(dialog))
            }




            18 -> (target as com.google.android.exoplayer2.source.OooOO0O_2).OooOO0o()

            19 -> Oe.a(target as Oe)
            20 -> Y1.a(target as Y1)
            21 -> c1.a(target as c1)
            22 -> v6.c(target as v6)
            else -> SMAAdMobNativeAd.OooO0Oo(target as SMAAdMobNativeAd)
        }
    }
}
