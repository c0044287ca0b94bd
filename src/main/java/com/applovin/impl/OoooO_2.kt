/*
 * Runs one of twelve deferred callback bodies, picked by selector, with target, payload and extra
 * cast to the types that branch needs. Selectors 0 to 10 have their own branches, and every other
 * value reaches the else branch, which expects an InMobiUnifiedIdInterface, a JSONObject and an
 * Error. Most branches forward to a static or instance method. Branch 5 builds an HTTPS request,
 * branch 6 calls a method through a dynamic proxy, and branch 9 posts the payload onto another
 * executor instead of running it here.
 */
package com.applovin.impl

import billing.BillingClientWrapper
import billing.ReflectionUtils
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.common.impl.amazon.https.TokenCache
import com.google.common.collect.OooO0oO_2
import com.inmobi.media.A2
import com.inmobi.media.Bf
import com.inmobi.media.ze
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import crashguard.CrashGuard
import decoder.DecoderEvaluation
import firetv.FireTvClient
import firetv.FireTvConfig
import firetv.FireTvResponseHandler
import java.lang.reflect.Proxy
import messaging.MessagePublisher
import messaging.MessageRegistry
import playback.PlayerCallbacks
import app.callbacks.DispatchLambda

class OoooO_2(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val selector: Int
) : Runnable {

    override fun run() {
        val self = target
        val extra = extra
        val arg = payload
        when (selector) {
            0 -> l2.Oooo00O(self as com.applovin.adview.AppLovinAdViewEventListener, arg as com.applovin.sdk.AppLovinAd, extra as com.applovin.adview.AppLovinAdView)
            1 -> com.applovin.impl.mediation.h.OooOOOO(self as com.applovin.impl.mediation.h, arg as String, extra as Runnable)
            2 -> AppLovinAdServiceImpl.OooO0O0(self as AppLovinAdServiceImpl, arg as AppLovinError, extra as com.applovin.sdk.AppLovinAdLoadListener)
            3 -> com.applovin.impl.sdk.c.OooO00o(self as com.applovin.impl.sdk.c, arg as com.applovin.impl.sdk.ad.b, extra as com.applovin.impl.sdk.c.b)
            4 -> ImageViewUtils.OooO0o(self as com.applovin.impl.sdk.k, arg as android.graphics.Bitmap, extra as android.widget.ImageView)
            5 -> {
                // Firestick backspace
                val host = self as String
                val callback = extra as DispatchLambda
                val token = arg as String
                // The token header is looked up in TokenCache using the payload string as the key,
                // while the API key is the shared FireTvConfig value.
                val headers = hashMapOf(
                    "Content-Type" to "application/json",
                    "x-client-token" to TokenCache.getToken(token),
                    "x-api-key" to FireTvConfig.apiKey
                )
                // The host comes from target, and port 8080 and the backspace action are fixed, so
                // only the host changes between calls.
                val uri = "https://${host}:8080/v1/FireTV?action=backspace"
                // The response handler receives the same host and callback, so the result can be
                // matched to the device that was asked.
                FireTvClient.request(
                    false,
                    uri,
                    headers,
                    null,
                    FireTvResponseHandler(host, callback)
                )
            }
            6 -> {
                val wrapper = self as BillingClientWrapper
                val listener = arg as ReflectionUtils.Invocation
                val doneRunnable = extra as Runnable
                // Two CrashGuard checks apply here. The outer one is keyed on the
                // BillingClientWrapper class and covers the whole branch, and the inner one is
                // keyed on this wrapper instance and covers only the billingClient read.
                if (!CrashGuard.isCrashing(BillingClientWrapper::class.java)) {
                    try {
                        val handler = wrapper.ListenerHandler(listener, doneRunnable)
                        // The proxy implements wrapper.listenerClass, so every call the billing
                        // library makes on it is routed to ListenerHandler, which holds the
                        // caller's listener and doneRunnable.
                        val proxy = Proxy.newProxyInstance(
                            wrapper.listenerClass.getClassLoader(),
                            arrayOf(wrapper.listenerClass),
                            handler
                        )
                        val revenueListenerClass = wrapper.clientClass
                        val impressionMethod = wrapper.queryMethod
                        // If the wrapper instance is flagged, or reading billingClient throws, the
                        // target becomes null and the reflective call still goes ahead with that
                        // null target.
                        val impressionTarget = if (!CrashGuard.isCrashing(wrapper)) {
                            try { wrapper.billingClient } catch (t: Throwable) {
                                CrashGuard.handleThrowable(wrapper, t)
                                null
                            }
                        } else null
                        ReflectionUtils.invokeMethod(impressionMethod, revenueListenerClass, impressionTarget, listener.argument, proxy)
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(BillingClientWrapper::class.java, t)
                    }
                }
            }
            7 -> (self as com.google.android.exoplayer2.OooOOo0_2).OooO0OO.Oooo0oO((arg as OooO0oO_2.OooO00o_2<*>).OooO0oO(), extra as com.google.android.exoplayer2.source.OooO0oo_2.OooO0O0_2)
            8 -> {
                val slave = self as PlayerCallbacks
                val player = slave.listener.`this$0`
                val sm = arg as com.google.android.exoplayer2.OooOOO0_2
                // sm is stored on the player before it is forwarded, so the Oooo0OO field already
                // holds the new value while OooOOo0.Oooo00o runs.
                player.Oooo0OO = sm
                player.OooOOo0.Oooo00o(sm, extra as DecoderEvaluation)
            }
            9 -> {
                val publisher = self as MessagePublisher
                val messageKey = extra as MessageRegistry.Entry
                val runnable = arg as Runnable
                // The payload runnable is not run on this thread. It is wrapped with messageKey
                // and the constant 14 in an OooO0o0_2 and submitted to publisher.executor.
                publisher.executor.execute(com.applovin.adview.OooO0o0_2(14, runnable, messageKey))
            }
            10 -> A2.a(self as A2, arg as android.view.ViewGroup, extra as Bf)
            else -> {
                val trigger = self as InMobiUnifiedIdInterface
                val describeMethod = arg as org.json.JSONObject
                val tracker = extra as Error
                ze.b(trigger, describeMethod, tracker)
            }
        }
    }
}
