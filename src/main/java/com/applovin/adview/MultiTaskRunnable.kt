/*
 * Runs one deferred job picked by an integer opcode. The untyped target and argument are cast to
 * whatever types that branch needs, so a wrong pair fails with ClassCastException only when run()
 * executes. Most branches pass straight to a static helper. The inline branches do the following:
 * update a media period from a seek map, start casting a chosen media item, report a connect error
 * to a matching device, send a play request over HTTPS, run two once-guarded analytics steps, pass
 * a provided value to a listener, or set up AirPlay discovery.
 */
package com.applovin.adview

import action.ActivityAction

import app.actions.ActionLambda

import android.app.Application
import android.content.Context
import android.net.nsd.NsdManager
import android.webkit.WebView

import androidx.media3.effect.OooOOOO_2
import androidx.media3.exoplayer.source.OooOO0O_2
import androidx.media3.extractor.metadata.icy.IcyHeaders

import com.applovin.impl.adview.a
import com.applovin.impl.h2
import com.applovin.impl.l2
import com.applovin.impl.mediation.b
import com.applovin.impl.sdk.k
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.r
import com.applovin.impl.t2
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.dalvevan.universal.remote.ui.CastImageActivity
import com.dalvevan.universal.remote.ui.CastVideoActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.common.impl.amazon.https.TokenCache
import com.facebook.AccessToken
import com.inmobi.media.S0
import com.inmobi.media.ec
import com.inmobi.media.v6
import com.inmobi.media.x2
import com.inmobi.media.z5
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker

import java.util.concurrent.CountDownLatch

import app.network.NetworkMonitor

import app.infrared.load.DeviceManager

import airplay.discovery.AirPlayDeviceManager

import device.ConnectError
import device.RemoteDevice

import app.firetv.remote.RemoteCommands
import app.callbacks.RemotePlayCallback as PlayRequestCallback
import app.firetv.remote.HttpRequester

import app.firetv2.FireTvDeviceInfo

import indexing.AppIndexingCallback

import listeners.ValueListener

import ondevice.EventSender
import ondevice.OnDeviceAttribution


import providers.ValueProvider

import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

import crashguard.CrashGuard as ClassLoadChecker

import androidx.media3.extractor.SeekMap

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] with [argument].
 */
class MultiTaskRunnable(val opcode: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * The casts to List<Nothing>, Set<Nothing> and Pair<*, *> cannot check element types at run
     * time, so a wrong element type shows up only where the elements are later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any opcode outside 0..18 goes to the else branch, the AirPlay setup, rather than being
        // ignored.
        when (opcode) {
            0 -> AppLovinFullscreenActivity.OooO00o(target as AppLovinFullscreenActivity, argument as h2)
            1 -> a.OooOO0o(target as a, argument as WebView)
            2 -> l2.OooOO0(target as AppLovinNativeAdEventListener, argument as AppLovinNativeAd)
            3 -> b.OooO00o(target as b, argument as t2)
            4 -> k.OooO0oo(target as k, argument as AppLovinSdkInitializationConfiguration)
            5 -> r.OooO00o(target as r, argument as String)
            6 -> SmaatoSdkRepository.OooOO0o(target as SmaatoSdkRepository, argument as List<Nothing>)
            7 -> VastBeaconTracker.OooO00o(target as VastBeaconTracker, argument as Set<Nothing>)
            8 -> {
                val effect = target as androidx.media3.effect.OooO0o_2
                val latch = argument as CountDownLatch
                // The call to OooOOO0 with the latch is not made here; it is wrapped in a task and
                // handed to effect.OooO00o through OooO0o0.
                val task = OooOOOO_2.OooO00o_2 { effect.OooOOO0(latch) }
                effect.OooO00o.OooO0o0(task)
            }
            9 -> {
                val period = target as OooOO0O_2
                val headers: IcyHeaders? = period.Oooo0oo
                val seekMap = argument as SeekMap
                // If icy headers are present, the seek map is replaced by an unseekable one. The
                // duration below is still read from the supplied map in both cases.
                period.OoooOOO = if (headers == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                period.OoooOOo = seekMap.getDurationUs()
                var isLive = false
                // Live is set only when OooooO0 is false and the duration equals
                // -9223372036854775807. For example, with OooooO0 false and that duration, OoooOo0
                // is true and OoooOoO is 7; any other duration gives false and 1.
                if (!period.OooooO0 && seekMap.getDurationUs() == -9223372036854775807L) {
                    isLive = true
                }
                period.OoooOo0 = isLive
                period.OoooOoO = if (isLive) 7 else 1
                // Seekability reported here comes from the supplied map, not from the possibly
                // replaced OoooOOO. When OoooO0O is false, OooOOO0 is called instead of notifying
                // OooOoo.
                if (period.OoooO0O) {
                    val durationUs = period.OoooOOo
                    val seekable = seekMap.isSeekable()
                    val live = period.OoooOo0
                    period.OooOoo.OooOo0O(durationUs, seekable, live)
                } else {
                    period.OooOOO0()
                }
            }
            10 -> {
                // The item must match the mode. Photo mode with a VideoItem, or video mode with an
                // ImageItem, does nothing. Only pair.first is read.
                val isPhotoMode = MediaBrowseActivity.isPhotoMode
                val pair = target as Pair<*, *>
                val activity = argument as MediaBrowseActivity
                val item = pair.first
                if (isPhotoMode && item is ImageItem) {
                    CastImageActivity.start(activity, item) { ActionLambda(activity, 3).invoke() }
                } else if (!isPhotoMode && item is VideoItem) {
                    CastVideoActivity.Launcher2.start(activity, item) { ActivityAction(activity, 4).invoke() }
                }
            }
            11 -> {
                // The last device with a matching id wins
                var matchingTV: RemoteDevice? = null
                // If no device id equals the argument's deviceId, matchingTV stays null and no
                // error is reported.
                for (device in DeviceManager.devices) {
                    if (device.id == (argument as FireTvDeviceInfo).identity.deviceId) {
                        matchingTV = device
                    }
                }
                if (matchingTV != null) {
                    DeviceManager.notifyError(target as ConnectError, matchingTV)
                }
            }
            12 -> (target as String).let { ip ->
                val serverPort = 8080
                // The ip comes from target, while the argument is only the key for the token
                // lookup.
                val pin = TokenCache.getToken(argument as String)
                val url = "https://$ip:$serverPort/v1/media?action=play"
                val headers = hashMapOf(
                    Pair("Content-Type", "application/json"),
                    Pair("x-client-token", pin),
                    Pair("x-api-key", RemoteCommands.apiKey)
                )
                // Sends with false as the first flag and a null body. The callback gets the same
                // ip and the value 2.
                HttpRequester.request(false, url, headers, null, PlayRequestCallback(ip, 2))
            }
            13 -> (target as String).let { rawJson ->
                val indexer = argument as AppIndexingCallback
                // The whole branch is skipped while the checker disables AppIndexingCallback. Any
                // throwable is passed to handleThrowable, so run() does not throw from this
                // branch.
                if (!ClassLoadChecker.isDisabled(AppIndexingCallback::class.java)) {
                    try {
                        val bytes = rawJson.toByteArray(Charsets.UTF_8)
                        val digest = com.facebook.internal.OooOoo0_2.OooOo00("MD5", bytes)
                        val token = AccessToken.OooO0O0_2.OooO0O0()
                        // The request is skipped only when the MD5 digest is non-null and equals
                        // indexer.lastDigest. Sending the same JSON again gives the same digest.
                        if (digest == null || digest != indexer.lastDigest) {
                            indexer.sendRequest(
                                AppIndexingCallback.buildRequest(rawJson, token, com.facebook.OooO0OO_2.OooO0O0()),
                                digest
                            )
                        }
                    } catch (th: Throwable) {
                        ClassLoadChecker.handleThrowable(AppIndexingCallback::class.java, th)
                    }
                }
            }
            14 -> (target as Context).let { context ->
                val applicationId = argument as String
                if (!ClassLoadChecker.isDisabled(OnDeviceAttribution::class.java)) {
                    try {
                        val preferences = context.getSharedPreferences(
                            "com.facebook.sdk.attributionTracking",
                            Context.MODE_PRIVATE
                        )
                        // The key is per application. For example, applicationId "123" gives
                        // "123pingForOnDevice".
                        val pingKey = applicationId + "pingForOnDevice"
                        val lastPingTime = preferences.getLong(pingKey, 0L)
                        // The stored time defaults to 0, so this block runs only while no ping
                        // time has been saved. EventSender failures are caught by their own try,
                        // so the timestamp is still written afterwards.
                        if (lastPingTime == 0L) {
                            if (!ClassLoadChecker.isDisabled(EventSender::class.java)) {
                                try {
                                    EventSender.sendEvents(1, applicationId, emptyList())
                                } catch (th: Throwable) {
                                    ClassLoadChecker.handleThrowable(EventSender::class.java, th)
                                }
                            }
                            val editor = preferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            // apply() writes the preference asynchronously; the new value is
                            // visible in memory at once.
                            editor.apply()
                        }
                    } catch (th: Throwable) {
                        ClassLoadChecker.handleThrowable(OnDeviceAttribution::class.java, th)
                    }
                }
            }
            15 -> {
                // The value is read on whichever thread runs this Runnable and passed to the
                // listener on that same thread.
                val value = (target as ValueProvider).readValue()
                (argument as ValueListener).onValue(value)
            }
            16 -> S0.c(target as S0, argument as ec)
            17 -> v6.c(target as v6, argument as String)
            18 -> x2.a(target as com.inmobi.media.l2, argument as z5)
            else -> {
                // The existing list is cleared and refilled in place, so holders of the same list
                // instance see the new brands.
                AirPlayDeviceManager.supportedBrands.let { list ->
                    list.clear()
                    list.addAll(target as List<Nothing>)
                }
                // The cast is to a nullable type, so a missing NSD service leaves nsdManager null
                // instead of throwing.
                AirPlayDeviceManager.nsdManager = (argument as Application).getSystemService(Context.NSD_SERVICE) as NsdManager?
                NetworkMonitor.addListener(AirPlayDeviceManager.networkListener)
                // The search starts here only if Wi-Fi is connected right now; otherwise only the
                // listener registered above remains hooked to network changes.
                if (NetworkMonitor.isWifiConnected()) {
                    AirPlayDeviceManager.startSearch()
                }
            }
        }
    }
}
