/*
 * Packages one deferred call as a Runnable so it can be posted to a handler or executor and run
 * later. The integer code set at construction picks one of twelve branches in run, and the three
 * untyped fields are cast to that branch's expected types only when run executes. The fields are
 * set once and never changed, so running the same instance again repeats the call with the same
 * arguments. A mismatched pairing of code and payload is not caught at construction; it fails in
 * run with ClassCastException.
 */
package com.applovin.impl

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import app.remote.actions.TypedDispatcher
import app.media.CastCallback as PlayFutureListener
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Supplier
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl
import app.firetv.FireTvManager as FireTvCastManager
import app.firetv.remote.HttpRequester
import app.firetv.remote.RemoteCommands
import app.firetv.remote.SendPinCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import app.util6.MainThreadRunner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem

/**
 * Runs one of several deferred calls; [OooOo0o] selects which one and the
 * other fields carry its arguments.
 */
class Oooo0O0_2 : Runnable {

    /**
     * Branch selector: codes 0 through 10 each have their own case, and any other value, including
     * negatives, runs the final else branch.
     */
    @JvmField
    val OooOo0o: Int

    @JvmField
    val OooOoO0: Any?

    @JvmField
    val OooOo: Any?

    @JvmField
    val OooOoO: Any?

    constructor(target: Any?, argument: Any?, extra: Any?, opcode: Int) {
        // The opcode comes last among the parameters, after target, argument and extra.
        this.OooOo0o = opcode
        this.OooOoO0 = target
        this.OooOo = argument
        this.OooOoO = extra
    }

    /**
     * Convenience form that always selects branch 6, storing the session as target, the controller
     * as argument and the bundle as extra.
     */
    constructor(
        session: androidx.media3.session.OooOOO0_2?,
        controller: androidx.media3.session.OooOOo0_2.OooO0Oo_2?,
        bundle: Bundle?,
        token: String?
    ) : this(session, controller, bundle, 6)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each field is copied to a local once, so that target is OooOoO0, argument is OooOo and
        // extra is OooOoO in every branch below.
        val extra = OooOoO
        val target = OooOoO0
        val argument = OooOo
        when (OooOo0o) {
            0 -> l2.OooOo00(
                target as AppLovinAdViewEventListener,
                argument as AppLovinAd,
                extra as AppLovinAdView
            )

            1 -> l2.OooOo0O(
                target as AppLovinAdRewardListener,
                argument as AppLovinAd,
                extra as Map<String, String>
            )

            2 -> y7.OooO0Oo(
                target as y7,
                argument as com.applovin.impl.sdk.network.e,
                extra as AppLovinPostbackListener
            )

            3 -> Threads.OooO0O0(
                target as AtomicReference<*>,
                argument as Supplier<*>,
                extra as AtomicBoolean
            )

            4 -> com.vungle.ads.internal.ui.OooO0o0_2.OooO0Oo(
                target as com.vungle.ads.internal.ui.OooO0o0_2,
                argument as WebView,
                extra as String?
            )

            5 -> {
                // Two values are unpacked from the listener info and forwarded, together with the
                // load data, to the source.
                val listenerInfo = target as androidx.media3.exoplayer.source.OooO_2.OooO00o_2
                (argument as androidx.media3.exoplayer.source.OooO_2).Oooo(
                    listenerInfo.OooO00o,
                    listenerInfo.OooO0O0,
                    extra as androidx.media3.exoplayer.source.MediaLoadData
                )
            }

            // The controller is checked with the code 50001 through the session's Oooo00o member;
            // a true result ends the task by throwing, and a false one does nothing.
            6 -> if ((target as androidx.media3.session.OooOOO0_2).Oooo00o
                    .OooOO0O(argument as androidx.media3.session.OooOOo0_2.OooO0Oo_2, 50001)
            ) {
                throw NullPointerException()
            }

            7 -> {
                // The target is a key into the manager's session map, and an unknown key makes the
                // whole branch do nothing.
                val deviceId = target as String
                val device = FireTvCastManager.sessionsBySessionId[deviceId]
                if (device != null) {
                    // The shared status listener is pointed at this session and marked as starting
                    // before any playback call, and a task with code 6 is handed to the
                    // main-thread runner.
                    val castState = FireTvCastManager.statusListener
                    castState.session = device
                    castState.isStarting = true
                    MainThreadRunner.runOnMainThread(com.applovin.impl.mediation.ads.OooO00o_2(castState, 6))
                    val url = argument as String
                    val player = device.rawDevice.identity.player
                    val item = extra as MediaItem
                    if (player != null) {
                        // The metadata JSON carries only the title, and the cast means the item
                        // must be a LocalMediaItem.
                        val metadata = JSONObject()
                            .put("title", "${(item as LocalMediaItem).title}")
                            .toString()
                        // Setting the source and starting playback are issued as two separate
                        // async calls, and play is not chained to the source future's result.
                        player.setMediaSource(url, metadata, true, false)
                            ?.getAsync(TypedDispatcher(0, device, null))
                    }
                    if (player != null) {
                        player.play()?.getAsync(PlayFutureListener(device, item, deviceId))
                    }
                    // Loading is reported for any session found in the map, even when its player
                    // is null.
                    FireTvCastManager.castController?.onPlayLoading(deviceId, item)
                }
            }

            8 -> {
                val pin = argument as String
                val ip = target as String
                // Verification posts to port 8080 on the given IP, with the API key in a header
                // and a JSON body of the form {"pin": value}.
                val url = "https://$ip:8080/v1/FireTV/pin/verify"
                val headers = hashMapOf(
                    "Content-Type" to "application/json; charset=utf-8",
                    "x-api-key" to RemoteCommands.apiKey
                )
                val body = JSONObject()
                try {
                    body.put("pin", pin)
                } catch (jsonException: JSONException) {
                    // A put failure is only logged, and the request is still sent with whatever
                    // the body holds.
                    jsonException.printStackTrace()
                }
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val requestBody = body.toString().toRequestBody(mediaType)
                // The response is handled by a SendPinCallback built from the extra string and the
                // IP.
                HttpRequester.request(
                    false,
                    url,
                    headers,
                    requestBody,
                    SendPinCallback(extra as String, ip)
                )
            }

            9 -> com.inmobi.media.r2.a(
                target as com.inmobi.media.l2,
                argument as com.inmobi.media.r2,
                extra as Handler
            )

            10 -> com.inmobi.media.v6.e(
                target as com.inmobi.media.v6,
                argument as String?,
                extra as String?
            )

            else -> MraidPresenterImpl.OooOO0O(
                target as MraidPresenterImpl,
                argument as View,
                extra as Context
            )
        }
    }

}
