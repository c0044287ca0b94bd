/*
 * Holds up to three untyped operands and an opcode, and when run performs one of twelve branches,
 * casting the operands as that branch needs. The secondary constructors fix the opcode and reorder
 * their parameters into target, argument and extra. The branches do the following: forward
 * mediation, tracking, loading and player calls; look up and send a custom media session command;
 * create and register a media controller for a new session; send an app-launch request over HTTPS;
 * hand work to a dispatcher's executor; or clear a VAST URL's in-progress flag and log an invalid
 * URL.
 */
package com.applovin.impl

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import apps.LaunchRequestCallback

import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.common.impl.amazon.https.TokenCache
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.smaato.sdk.video.vast.tracking.macro.PlayerState
import com.vungle.ads.internal.load.OooO0o0_2
import com.vungle.ads.internal.network.OooO0o_2

import concurrent.DirectExecutor
import concurrent.FutureUtils

import decoding.DecoderInfo

import dispatch.TaskDispatcher
import dispatch.TaskWorker

import firetvapi.ApiConfig
import app.firetv.remote.HttpRequester

import imaging.ServiceBitmapLoader

import loading.LoadPayload

import mediaevents.EventData

import player.PlayerListenerHolder

import session.BitmapLoaderAdapter
import session.CommandCallback
import session.ControllerFuture
import session.SessionCommand
import session.SessionCommands
import session.SessionResult

import app.dispatch2.TaskRunnable

import util.MediaUtil

import vast.VastTagUrl

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] with [argument] and [extra].
 */
class QueuedActionRunnable(val target: Any?, val argument: Any?, val extra: Any?, val opcode: Int) : Runnable {
    /**
     * Because of the swap, str1 becomes argument and is used as the ip, str2 becomes target and is
     * the token key, and str3 is the app path segment in branch 8.
     */
    constructor(str1: String, str2: String, str3: String) : this(str2, str1, str3, 8)
    /**
     * Maps cVar to target, the custom action name to argument and extras to extra for branch 6.
     */
    constructor(mVar: androidx.media3.session.OooOOOO_2, cVar: androidx.media3.session.OooO_2, arg0: String, extras: Bundle) :
            this(cVar, arg0, extras, 6)

    /**
     * Opcode 11 has no own branch and lands in else. There str is the URL text logged and runnable
     * is passed to Objects.onNotNull.
     */
    constructor(area: VastTagUrl, runnable: Runnable, str: String) : this(area, str, runnable, 11)

    override fun run() {
        when (opcode) {
            0 -> l2.OooOo(target as MaxAdReviewListener, argument as String, extra as MaxAd)
            1 -> {
                val q = argument as q2
                val runnable = extra as Runnable
                com.applovin.impl.mediation.h.OooOOO(target as com.applovin.impl.mediation.h, q, runnable)
            }
            2 -> {
                val impl = target as AppLovinAdServiceImpl
                val listener = argument as AppLovinAdLoadListener
                AppLovinAdServiceImpl.OooO0o(impl, extra as AppLovinAd, listener)
            }
            3 -> VastEventTracker.OooO0OO(target as VastEventTracker, argument as Tracking, extra as PlayerState)
            4 -> {
                val call = extra as OooO0o_2
                OooO0o0_2.OooO00o.OooO0O0(target as OooO0o0_2, argument as LoadPayload, call)
            }
            5 -> {
                val holder = target as PlayerListenerHolder
                val player: androidx.media3.exoplayer.OooO0o0_2 = holder.listener.`this$0`
                player.OooOOo.OoooO0(argument as androidx.media3.common.OooO00o_2, extra as DecoderInfo)
            }
            6 -> (target as androidx.media3.session.OooO_2).also { obj ->
                obj.OooOO0O()
                val mediaController = obj.OooO0O0
                // A disconnected controller yields SessionCommands.EMPTY, so no match is found and
                // nothing is sent. The loop stops at the first custom command (commandCode 0)
                // whose customAction equals the action.
                val iterator = (if (!mediaController.isConnected()) SessionCommands.EMPTY else mediaController.OooO0o()).commands.iterate()
                val action = argument as String
                var aVar: SessionCommand? = null
                while (iterator.hasNext()) {
                    val next = iterator.next() as SessionCommand
                    if (next.commandCode == 0 && next.customAction.equals(action)) {
                        aVar = next
                        break
                    }
                }
                if (aVar != null) {
                    obj.OooOO0O()
                    // Availability is read again, and the command is sent only if the matched
                    // command is still contained. The sent command is rebuilt from the action and
                    // the extra Bundle.
                    val availableCommands = if (!mediaController.isConnected()) SessionCommands.EMPTY else mediaController.OooO0o()
                    if (availableCommands.commands.contains(aVar)) {
                        val command = SessionCommand(action, extra as Bundle)
                        obj.OooOO0O()
                        val users1 = if (mediaController.isConnected()) {
                            mediaController.OooOO0(command)
                        } else {
                            // When disconnected, the result is an already completed future holding
                            // SessionResult(-100), so CommandCallback still receives a result.
                            FutureUtils.immediate(SessionResult(-100))
                        }
                        users1.addListener(
                            FutureUtils.CallbackListener(
                                users1,
                                CommandCallback(action)
                            ), DirectExecutor.INSTANCE)
                    }
                }
            }
            7 -> {
                val service = target as androidx.media3.session.OooOo0_2
                val manager = argument as androidx.media3.session.OooOOOO_2
                val map = manager.OooO0oO
                val session = extra as androidx.media3.session.OooOOo0_2
                // A controller is built only the first time a session is seen; for a known session
                // only OooOo0 is updated below.
                val containsKey = map.containsKey(session)
                val sessionImpl = session.OooO00o
                if (!containsKey) {
                    val owner = manager.OooO00o
                    val listener = androidx.media3.session.OooOOOO_2.OooO0O0_2(owner, session)
                    val bundle = Bundle()
                    bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val token = sessionImpl.OooOO0
                    MediaUtil.checkInitialized()
                    val connectionHints = Bundle(bundle)
                    val mainLooper = Looper.getMainLooper()
                    val future = ControllerFuture<androidx.media3.session.OooO_2>(mainLooper)
                    var bitmapLoader: BitmapLoaderAdapter? = null
                    // A bitmap loader is created only when the token info asks for one; otherwise
                    // null is passed to the controller.
                    if (token.info.needsBitmapLoader()) {
                        bitmapLoader = BitmapLoaderAdapter(ServiceBitmapLoader(owner))
                    }
                    val controller = androidx.media3.session.OooO_2(owner, token, connectionHints,
                        listener, mainLooper, future, bitmapLoader)
                    // The controller is handed to TaskRunnable(10, future, controller) through
                    // postOrRun with a main-looper handler, tying it to the future the map stores.
                    MediaUtil.postOrRun(Handler(mainLooper), TaskRunnable(10, future, controller))
                    // The future is stored before its listener is added, so a repeat call for the
                    // same session sees containsKey true and skips creation.
                    map.put(session, future)
                    future.addListener(OooO0OO_2(manager, future, listener, session, 4), manager.OooO0o0)
                }
                // Runs for both new and already known sessions.
                sessionImpl.OooOo0 = service.OooO0O0_2()
            }
            8 -> {
                val ip = argument as String
                val token = TokenCache.getToken(target as String)
                // A null extra is appended as the text "null".
                val url = "https://$ip:8080/v1/FireTV/app/" + (extra as String?)
                val headers = hashMapOf(
                    Pair("Content-Type", "application/json"),
                    Pair("x-client-token", token),
                    Pair("x-api-key", ApiConfig.apiKey)
                )
                HttpRequester.instance.request(false, url, headers, null, LaunchRequestCallback(ip, 2))
            }
            9 -> {
                val holder = target as com.google.android.exoplayer2.source.OooO_2.OooO00o_2
                // The holder supplies both the window index and OooO0O0, which are passed together
                // with the event data to the argument's OooO00o.
                val windowIndex = holder.OooO00o
                val data = extra as EventData
                (argument as com.google.android.exoplayer2.source.OooO_2).OooO00o(windowIndex, holder.OooO0O0, data)
            }
            10 -> {
                val dispatcher = target as TaskDispatcher
                val job: Any = extra as TaskWorker.Job
                val runnable = argument as Runnable
                // The runnable and job are wrapped into one task and executed on the dispatcher's
                // executor, not on the calling thread.
                val task = com.applovin.impl.sdk.utils.OooO0OO_2(9, runnable, job)
                dispatcher.executor.execute(task)
            }
            else -> {
                val vastTagUrl = target as VastTagUrl
                // The in-progress flag is cleared before the optional runnable is handed to
                // Objects.onNotNull and before the error is logged.
                vastTagUrl.inProgress.set(false)
                Objects.onNotNull(extra as Runnable?, com.smaato.sdk.interstitial.view.OooO0o0_2(0))
                vastTagUrl.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + (argument as String?))
            }
        }
    }
}
