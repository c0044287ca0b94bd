/*
 * Wraps one deferred callback as a Runnable with only two payload fields. The code fixed at
 * construction selects one of seventeen branches in run, and the target and argument are cast to
 * that branch's types only when it executes. The branches forward results to listeners, update a
 * mini player view from a UI state, send a back key to a remote device, and log an install or app
 * event through the Facebook SDK. Nothing is checked before run, so a mismatched pairing of code
 * and payload fails there with ClassCastException.
 */
package com.applovin.impl

import android.content.Context
import android.os.Bundle
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.dalvevan.universal.remote.customView.MiniPlayerView
import com.connectsdk.service.command.ServiceCommandError
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.E1
import com.inmobi.media.J0
import com.inmobi.media.S0
import com.inmobi.media.ob
import com.inmobi.media.p8
import com.inmobi.media.ub
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import java.util.function.Consumer
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import firetvremote.FireTvRemote
import mainthread.MainThread
import o0O0o00.OooO0o_2
import org.json.JSONException
import org.json.JSONObject
import remotetasks.RemoteTask
import uistate.UiState
import viewtasks.ViewTask

/**
 * Runs one of several deferred callbacks; [OooOo0o] selects which one and the
 * other fields carry its arguments.
 */
class Oooo0o0_2 : Runnable {

    /**
     * Codes 0 through 15 have their own cases, and any other value runs the final else branch.
     */
    @JvmField
    val OooOo0o: Int

    @JvmField
    val OooOo: Any?

    @JvmField
    val OooOoO0: Any?

    constructor(opcode: Int, target: Any?, argument: Any?) {
        // Unlike the sibling Runnable, the opcode comes first here and there is no third payload
        // field.
        this.OooOo0o = opcode
        this.OooOo = target
        this.OooOoO0 = argument
    }

    override fun run() {
        val argument = OooOoO0
        val target = OooOo
        when (OooOo0o) {
            0 -> l2.OooOOo0(
                target as AppLovinNativeAdLoadListener,
                argument as AppLovinError,
            )

            1 -> com.applovin.impl.sdk.l.OooO00o(
                target as com.applovin.impl.sdk.l,
                argument as AppLovinBidTokenCollectionListener,
            )

            2 -> SmaatoSdkRepository.OooOOO0(
                target as Consumer<*>,
                argument as AdResponse
            )

            3 -> EventListenerNotifications.OooO0o(
                target as EventListenerNotifications,
                argument as InterstitialRequestError,
            )

            4 -> {
                // Two values from the request object are forwarded to the DRM component's OooooO0
                // call.
                val request = target as androidx.media3.exoplayer.drm.OooO00o_2.OooO00o_3
                (argument as androidx.media3.exoplayer.drm.OooO00o_2).OooooO0(request.OooO00o, request.OooO0O0)
            }

            5 -> {
                // The controller's request goes through the session implementation with the fixed
                // arguments Int.MIN_VALUE and 1, and its body is a task with code 4 that wraps the
                // same session and controller.
                val sessionImpl = (target as androidx.media3.session.OooOOo_2).OooO0oO
                val controller = argument as androidx.media3.session.OooOOo0_2.OooO0Oo_2
                sessionImpl.o0000O(
                    controller, Int.MIN_VALUE,
                    1,
                    androidx.media3.session.OooOo0o_2.o0000OO(
                        o000ooO0.OooOOOO_2(4, sessionImpl, controller)
                    )
                )
            }

            6 -> {
                val state = target as UiState
                // The status is read by ordinal: 0 schedules a view task with code 16 after 500
                // ms, 1 shows the loading indicator, and every higher ordinal shows the state's
                // data. Reordering the status enum changes which branch runs.
                val ordinal = state.status.ordinal
                val view = argument as MiniPlayerView
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        view.showData(state.data)
                    } else {
                        view.showLoading(true)
                    }
                } else {
                    // Only the view task is delayed; this branch itself returns at once.
                    MainThread.handler.postDelayed(ViewTask(view, 16), 500L)
                }
            }

            7 -> {
                val hostAddress = argument as String
                val ip = target as String
                try {
                    // The command is a fixed JSON key-down in the back direction with speed 1 and
                    // a 10-second duration, and RemoteTask code 2 receives the result along with
                    // both addresses.
                    FireTvRemote.sendKeyCommand(
                        hostAddress,
                        ip,
                        ("{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},"
                                + "\"durationInSeconds\":10,\"direction\":\"back\"}"),
                        RemoteTask(2, hostAddress, ip)
                    )
                } catch (jsonException: JSONException) {
                    // A JSON failure is only logged, and no retry is made.
                    jsonException.printStackTrace()
                }
            }

            8 -> {
                val context = target as Context
                val applicationId = argument as String
                val sdk = com.facebook.OooO0OO_2.OooO00o
                // The whole install report is skipped when the guard check on sdk returns true,
                // and a throwable that escapes the inner catch is handed back to the guard at the
                // end.
                if (!o0O0o0oO.OooO00o_2.OooO0O0(sdk)) {
                    try {
                        try {
                            val identifiers = com.facebook.internal.OooO00o_2.OooO00o_3.OooO00o(context)
                            val sharedPreferences = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                0
                            )
                            // The key is built per application id: an id of 123 uses the key
                            // 123ping, and a stored time of 0 means no ping has been recorded yet.
                            val pingKey = applicationId + "ping"
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            val installEvent: JSONObject = try {
                                OooO0o_2.OooO00o(
                                    OooO0o_2.OooO00o_2.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    com.facebook.appevents.OooOO0o_2.OooO00o_2.OooO00o(context),
                                    com.facebook.OooO0OO_2.OooO0o(context),
                                    context
                                )
                            } catch (jsonException: JSONException) {
                                // A JSON failure while building the event is rethrown as
                                // FacebookException, which the surrounding Exception catch then
                                // swallows.
                                throw FacebookException("An error occurred while publishing install.", jsonException)
                            }
                            val installReferrer = com.facebook.appevents.OooOOO_2.OooO00o_2.OooO0o0()
                            if (installReferrer != null) {
                                // The install_referrer field is added only when a referrer is
                                // available.
                                installEvent.put("install_referrer", installReferrer)
                            }
                            // The graph path is the application id followed by /activities, for
                            // example 123/activities.
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = GraphRequest.OooO0OO_2.OooO0oo(null, graphPath, installEvent, null)
                            // Because && short-circuits, the request's OooO0OO() call runs only
                            // when no ping time is stored, and the time is saved only when its
                            // OooO0OO field is also null.
                            if (lastPing == 0L && request.OooO0OO().OooO0OO == null) {
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                                val tag: String = com.facebook.OooO0OO_2.OooO0O0
                                com.facebook.internal.OooOOo0_2.OooO00o_2.OooO00o(
                                    analytics.OooO_2.APP_EVENTS,
                                    tag,
                                    "MOBILE_APP_INSTALL has been logged"
                                )
                            }
                        } catch (e: Exception) {
                            // Publishing the install event is best effort.
                        }
                    } catch (e: Throwable) {
                        // Only throwables that are not Exceptions reach this point, since the
                        // inner catch takes every Exception.
                        o0O0o0oO.OooO00o_2.OooO00o(sdk, e)
                    }
                }
            }

            9 -> {
                val eventName = target as String?
                val parameters = argument as Bundle?
                if (!o0O0o0oO.OooO00o_2.OooO0O0(o0O0Oooo.OooO00o_2::class.java)) {
                    try {
                        val context = com.facebook.OooO0OO_2.OooO00o()
                        com.facebook.appevents.OooOOO_2(context, null).OooO0Oo(eventName, parameters)
                    } catch (e: Throwable) {
                        o0O0o0oO.OooO00o_2.OooO00o(o0O0Oooo.OooO00o_2::class.java, e)
                    }
                }
            }

            10 -> {
                val service: app.connect.launcher.OooOO0O_2 = target as app.connect.launcher.OoooOo0_2
                // The pairing listener is optional, and when none is set the error is dropped.
                service.OooOoo?.onPairingFailed(service, argument as ServiceCommandError)
            }

            11 -> {
                val callback = target as o0OO0oO0.OooO0o_2
                // The outer player is reached through the callback's OooO0O0 field and its this$0
                // reference, and the value is then passed to that player's OooOOo0 member.
                val player = callback.OooO0O0.`this$0`
                player.OooOOo0.OooOoo(argument as o0OO0oOO.OooO0o0_2)
            }

            12 -> E1.a(target as E1, argument as InMobiAudio)
            13 -> J0.a(target as p8, argument as S0)
            14 -> com.inmobi.media.j1.a(target as Context, argument as com.inmobi.media.j1)
            15 -> ob.a(target as o0oooo00.OooOO0O_2, argument as ub)
            else -> com.inmobi.media.v6.a(target as com.inmobi.media.v6, argument as String?)
        }
    }

}
