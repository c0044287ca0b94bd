/*
 * A tag-dispatched Runnable with four untyped payloads, where an integer picks the job and each
 * branch casts the payloads to the types it needs. Most branches pass all four payloads, in field
 * order, to a static helper. One branch does reflective billing work inline: it builds a proxy
 * listener, builds query parameters and invokes a query method, and reports any failure to a guard
 * instead of throwing. Tags outside 0 to 5 fall to the final helper call.
 */
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.applovin.impl.mediation.h
import com.applovin.impl.sdk.c
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.media.z5
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import java.util.function.Consumer
import com.vungle.ads.internal.downloader.OooO0Oo_2
import com.vungle.ads.internal.load.`OooO0oO_2$OooO0O0`

import java.io.File
import java.lang.reflect.Proxy
import java.util.ArrayList

import download.AssetDownload

import iap.BillingClientBridge
import iap.ReflectInvoker

import crashguard.CrashGuard as SafeGuard

/**
 * Each branch receives the payloads in the order OooOoO0, OooOoO, OooOoOO, OooOo; OooOo0o is only
 * the selector.
 */
class OooO0o_2(
    val OooOoO0: Any?,
    val OooOoO: Any?,
    val OooOoOO: Any?,
    val OooOo: Any?,
    val OooOo0o: Int,
) : Runnable {
    override fun run() {
        when (OooOo0o) {
            0 -> MaxFullscreenAdImpl.OooO0OO(
                OooOoO0 as MaxFullscreenAdImpl,
                OooOoO as String,
                OooOoOO as String,
                OooOo as Activity
            )
            1 -> h.OooO0o0(
                OooOoO0 as h,
                OooOoO as ViewGroup,
                OooOoOO as Lifecycle,
                OooOo as Activity
            )
            2 -> c.OooO0O0(
                OooOoO0 as c,
                OooOoO as File,
                OooOoOO as c.c_2,
                OooOo as c.a
            )
            3 -> {
                val request = OooOoOO as SomaAdRequest
                val consumer = OooOo as Consumer<*>
                // The second payload and the fourth payload are both consumers, and the request
                // sits between them in the argument list.
                SmaatoSdkRepository.OooO(
                    OooOoO0 as SmaatoSdkRepository,
                    OooOoO as Consumer<*>,
                    request,
                    consumer
                )
            }
            4 -> {
                val downloadTask = OooOoO as OooO0Oo_2
                `OooO0oO_2$OooO0O0`.OooO00o(
                    OooOoO0 as com.vungle.ads.internal.downloader.OooO00o_2.OooO00o_3,
                    downloadTask,
                    OooOoOO as AssetDownload,
                    OooOo as File
                )
            }
            5 -> {
                val it = OooOoO0 as BillingClientBridge
                val unitAdapterRunnable = OooOoO as Runnable
                val grantedAccessEvent = OooOoOO as ReflectInvoker.AccessEvent
                val additionalAccessEvents = OooOo as ArrayList<*>
                // The whole branch is skipped when the guard has disabled BillingClientBridge, so
                // nothing is invoked and the runnable is never called through the proxy.
                if (!SafeGuard.isDisabled(BillingClientBridge::class.java)) {
                    try {
                        val listenerInterface = it.listenerClass
                        // The proxy implements the bridge's listener interface, so callbacks made
                        // through that interface go to a handler that wraps the given runnable.
                        val unitAdapterProxy = Proxy.newProxyInstance(
                            listenerInterface.classLoader,  // ClassLoader
                            arrayOf(listenerInterface),  // the interface
                            it.ListenerHandler(unitAdapterRunnable)
                        ) // the invocation handler
                        // Query parameters are built from the granted event together with the
                        // extra events.
                        val access = it.paramsFactory.create(
                            grantedAccessEvent,
                            additionalAccessEvents
                        )
                        val clientClass = it.clientClass
                        val method = it.queryMethod
                        var client: Any? = null
                        // The client is fetched only when this instance is not disabled. If
                        // fetching fails, the throwable is reported and the client stays null, and
                        // the invoke below still runs with a null client.
                        if (!SafeGuard.isDisabled(it)) {
                            try {
                                client = it.client
                            } catch (e: Throwable) {
                                SafeGuard.handleThrowable(it, e)
                            }
                        }
                        // Calls the query method on the client, or with a null client, passing the
                        // parameters and the proxy listener.
                        ReflectInvoker.invoke(
                            method,
                            clientClass,
                            client,
                            access,
                            unitAdapterProxy
                        )
                    } catch (e: Throwable) {
                        // Any throwable from the block is reported against the class rather than
                        // propagating out of run().
                        SafeGuard.handleThrowable(BillingClientBridge::class.java, e)
                    }
                }
            }
            else -> {
                val adTracker = OooOoOO as Te
                val config = OooOo as z5
                // Any tag other than 0 to 5 ends here, so a wrong tag fails on these casts.
                Se.b(
                    OooOoO0 as com.inmobi.media.h,
                    OooOoO as AdConfig,
                    adTracker,
                    config
                )
            }
        }
    }
}
