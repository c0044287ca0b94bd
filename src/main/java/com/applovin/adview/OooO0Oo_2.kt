/*
 * Defers a set of unrelated actions behind one Runnable. Each instance holds a target object and a
 * case number, and run() casts the target to the type that case expects, then performs that one
 * action. Most cases pass the target to a method of an ad, media or SDK class. The others restart
 * DNS-SD discovery, animate a rating star, broadcast a connect-success intent, show ads or refresh
 * view tracking. The type is not checked before the cast, so a mismatched target fails with
 * ClassCastException when run.
 */
package com.applovin.adview

import android.content.Intent
import android.net.nsd.NsdManager
import android.util.Log
import android.view.View

import androidx.media3.exoplayer.source.OooOO0O_2

import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s3
import com.applovin.impl.w3
import com.applovin.impl.z0
import com.dalvevan.universal.remote.databinding.LayoutDialogRateUsBinding
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.SelectRemoteModeActivity
import com.facebook.internal.OooOOO0_2
import com.inmobi.media.K0
import com.inmobi.media.M2
import com.inmobi.media.S0
import com.inmobi.media.ec
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate
import com.vungle.ads.internal.executor.OooO0oO_2

import app.util6.animateScale
import brand.DeviceBrand
import app.discovery.DnsSdController
import indexing.ViewTracker
import observer.ViewObserver
import app.ui2.RateStar2AnimationListener
import app.ui2.RateUsDialog
import crashguard.CrashGuard as ClassLoadChecker

class OooO0Oo_2(target: Any?, type: Int) : Runnable {

    /**
     * Picks the branch in run(). Values 0x00 to 0x13 each have their own case, and every other
     * value, negative ones included, falls to the InMobiUnifiedIdService branch.
     */
    @JvmField
    val OooOo0o: Int = type

    /**
     * Every cast in run() is to a non-null type, so a null target makes any case throw.
     */
    @JvmField
    val OooOo: Any? = target

    override fun run() {
        val target = OooOo
        when (OooOo0o) {
            0x00 -> AppLovinFullscreenActivity.OooO0O0(target as AppLovinFullscreenActivity);
            0x01 -> MaxAdViewImpl.OooO0o(target as MaxAdViewImpl);
            0x02 -> s3.OooO00o(target as s3);
            0x03 -> w3.OooO0O0(target as w3);
            0x04 -> z0.OooO0Oo(target as z0);
            // the callback has no body; only its receiver is checked
            0x05 -> target as OooOOO0_2.OooO0O0_2;
            0x06 -> OMImageViewabilityTracker.OooO00o(target as View);
            0x07 -> InterstitialAdBaseDelegate.OooOO0o(target as InterstitialAdBaseDelegate);
            0x08 -> OooO0oO_2.OooO00o(target as OooO0oO_2);
            0x09 -> com.vungle.ads.internal.presenter.OooO0o0_2.OooO0OO(target as com.vungle.ads.internal.presenter.OooO0o0_2);
            0x0A -> (target as OooOO0O_2).OooOOO0();

            // Blocks the running thread for at least 480 ms: 200 ms here and 280 ms after
            // stopping. A failure while stopping is only logged, so the restart still goes ahead.
            0x0B -> {
                // let a running discovery settle before restarting it
                Thread.sleep(0xC8L);
                val controller = target as DnsSdController;
                controller.restartTimer.cancel()
                try {
                    controller.stopDiscovery()
                    Thread.sleep(0x118L)
                } catch (exception: Exception) {
                    Log.w("DNSSDController2", "stopDiscovery before start", exception)
                }
                val deviceTypes = controller.devices;
                try {
                    // Android TV and Google TV each use their own service type and listener, so
                    // when devices holds both brands, two discoveries run at once.
                    if (deviceTypes.contains(DeviceBrand.ANDROID_TV)) {
                        controller.nsdManager?.discoverServices(
                            "_androidtvremote._tcp.", NsdManager.PROTOCOL_DNS_SD, controller.serviceListener
                        )
                    }
                    if (deviceTypes.contains(DeviceBrand.GOOGLE_TV)) {
                        controller.nsdManager?.discoverServices(
                            "_androidtvremote2._tcp.", NsdManager.PROTOCOL_DNS_SD, controller.googleTvListener
                        )
                    }
                    // Reached only if neither discoverServices call threw. An exception skips this
                    // line and leaves the timer cancelled from above.
                    controller.restartTimer.start();
                } catch (exception: Exception) {
                    Log.w("DNSSDController2", "startDiscovery", exception)
                }
            }

            // Selects the second star, then scales it from 1 to 1.2 over 200 ms. When binding is
            // null, both steps are skipped.
            0x0C -> {
                val dialog = target as RateUsDialog;
                (dialog.binding as LayoutDialogRateUsBinding?)?.ivStar2?.isSelected = true;

                (dialog.binding as LayoutDialogRateUsBinding?)?.ivStar2?.animateScale(
                    1f, 1.2f, 200L, RateStar2AnimationListener(dialog, 0)
                );
            }

            // setPackage makes the broadcast explicit, so only receivers in that package get it.
            // The extra uses the action string as its key.
            0x0D -> {
                val intent = Intent()
                intent.action = "ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE"
                intent.putExtra("ACTION_CONNECT_SUCCESS_UNIVERSAL_REMOTE", true)
                intent.setPackage("com.dalvevan.universal.remote")
                (target as ConnectActivity).sendBroadcast(intent)
            }
            0x0E -> (target as SelectRemoteModeActivity).updateAdVisibility(true);

            // trackViews() runs only while the class is not disabled in the checker, and any
            // Throwable goes to the checker instead of escaping run().
            0x0F -> {
                val tracker = target as ViewTracker
                val clazz = ViewTracker::class.java
                if (!ClassLoadChecker.isDisabled(clazz)) {
                    try {
                        tracker.trackViews()
                    } catch (throwable: Throwable) {
                        ClassLoadChecker.handleThrowable(clazz, throwable)
                    }
                }
            }

            // A run after the view has been detached does nothing.
            0x10 -> {
                val observer = (target as ViewObserver.Callback).`this$0`;
                if (observer.attachedView != null) {
                    observer.refresh();
                }
            }
            0x11 -> K0.a(target as S0);
            0x12 -> M2.a(target as ArrayList<*>);
            0x13 -> ec.c(target as ec);
            else -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
        }
    }
}
