/*
 * Runs one of two setup jobs, chosen by which constructor built the task and recorded in kind.
 * Kind 0 reads a saved device-token map from preferences into TokenCache2 and fills
 * ConnectSdkControl.handlersByType with a handler per DeviceBrand. It then registers Connect SDK
 * device services with SSDP discovery for each requested brand, attaches the shared discovery
 * listener and starts discovery. Kind 1 passes the mediation parameters, context and callback to
 * the Mintegral SDK's init. The three untyped fields are cast back in run, so their contents must
 * match what the matching constructor stored.
 */
package app.connect

import android.app.Application
import android.content.Context

import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.gson.reflect.TypeToken
import com.mbridge.msdk.MBridgeSDK

import java.util.ArrayList
import java.util.LinkedHashMap

import app.util6.JsonUtils
import app.util6.PreferenceStore

import brand.DeviceBrand

import app.device.command.DeviceCommandHandler
import app.device.input.InputCommandHandler
import app.device.legacy.LegacyCommandHandler
import app.device2.PairingKeyHandler
import com.connectsdk.service.DLNAService
import com.connectsdk.service.SamsungTizenService
import app.connect.launcher.DeviceService2
import app.connect.launcher.DeviceSession
import app.connect.launcher.RokuService
import app.connect.launcher.RokuSettingsStore
import app.connect.launcher.CommandSession
import app.connect.launcher.BraviaService
import app.connect.launcher.SamsungTvService
import app.connect.launcher.CommandQueue
import app.remote.DeviceKeyHandler

import tizen.TizenHandler
import roku.RokuHandler
import samsung.SamsungLegacyHandler
import webos.LgWebOsHandler
import vizio.VizioHandler

class ConnectInitTask : Runnable {

    /**
     * Selects the branch in run: 0 from the Application constructor, 1 from the mediation
     * constructor.
     */
    val kind: Int
    /**
     * Holds the Application for kind 0 or the parameter map for kind 1.
     */
    val payload: Any
    val secondArg: Any?
    val thirdArg: Any?

    constructor(app: Application, brands: ArrayList<*>, serviceClasses: ArrayList<*>) {
        kind = 0
        payload = app
        secondArg = brands
        // Only brands decides which services get registered; serviceClasses is checked for
        // membership to build the third registerDeviceService argument.
        thirdArg = serviceClasses
    }

    /**
     * The adapter argument is not stored, so run reaches the SDK through a static member of
     * MintegralMediationAdapter instead.
     */
    constructor(
        adapter: MintegralMediationAdapter,
        params: Map<String, String>,
        ctx: Context,
        callback: InitializationCompleteCallback
    ) {
        kind = 1
        payload = params
        secondArg = ctx
        thirdArg = callback
    }

    // Kind 0 restores cached pairing tokens and starts device discovery; otherwise initializes the Mintegral SDK.
    override fun run() {
        when (kind) {
            0 -> {
                val app = payload as Application
                val brands = secondArg as ArrayList<*>
                val serviceClasses = thirdArg as ArrayList<*>

                // Each kind-0 run assigns a new PreferenceStore to TokenCache2, so later reads of
                // TokenCache2.preferences go through this store.
                TokenCache2.preferences = PreferenceStore(app, "UNIVERSAL_CONNECT_CACHE_EVENT")
                // A missing key and a stored null both become the empty string, which skips the
                // restore step.
                val deviceJson = TokenCache2.preferences.prefs.getString("UNIVERSAL_CACHE_DEVICE", "") ?: ""
                if (deviceJson.length > 0) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic type at runtime, so
                        // Gson builds a LinkedHashMap.
                        val tokenType = object : TypeToken<LinkedHashMap<Any?, Any?>>() {}.type
                        val parsed = JsonUtils.getGson().fromJson<Any>(deviceJson, tokenType)
                        // The cast is nullable because fromJson can yield null, for example for
                        // the JSON literal null.
                        val restored = parsed as LinkedHashMap<Any?, Any?>?
                        if (!restored.isNullOrEmpty()) {
                            // A null or empty result leaves any existing tokenMap unchanged.
                            TokenCache2.tokenMap = restored
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or a non-map result only prints the stack trace; setup
                        // goes on without cached tokens.
                        e.printStackTrace()
                    }
                }

                // A single TizenHandler instance serves both Tizen brands.
                val tizenHandler = TizenHandler()
                // Handlers are put for every brand whether or not it appears in brands; a repeated
                // put for a key replaces the earlier entry.
                val handlerMap = ConnectSdkControl.handlersByType
                handlerMap.put(DeviceBrand.SAMSUNG_TIZEN, tizenHandler)
                handlerMap.put(DeviceBrand.OTHER_TIZEN, tizenHandler)
                val rokuHandler = RokuHandler()
                handlerMap.put(DeviceBrand.ROKU, rokuHandler)
                val dlnaHandler = LegacyCommandHandler()
                handlerMap.put(DeviceBrand.DLNA, dlnaHandler)
                val webOsHandler = LgWebOsHandler()
                handlerMap.put(DeviceBrand.LG_WEBOS, webOsHandler)
                val netCastHandler = DeviceCommandHandler()
                handlerMap.put(DeviceBrand.LG_NetCAST, netCastHandler)
                val appleHandler = PairingKeyHandler()
                handlerMap.put(DeviceBrand.APPLE, appleHandler)
                val samsungLegacyHandler = SamsungLegacyHandler()
                handlerMap.put(DeviceBrand.SAMSUNG_LEGACY, samsungLegacyHandler)
                val vizioHandler = VizioHandler()
                handlerMap.put(DeviceBrand.VIZIO, vizioHandler)
                val sonyHandler = DeviceKeyHandler()
                handlerMap.put(DeviceBrand.SONY_LEGACY, sonyHandler)
                val hisenseHandler = InputCommandHandler()
                handlerMap.put(DeviceBrand.HISENSE, hisenseHandler)

                // init has to run before getInstance; the instance is still treated as nullable,
                // so the calls below are guarded.
                DiscoveryManager.init(app)
                val discoveryManager = DiscoveryManager.getInstance()
                discoveryManager?.setPairingLevel(DiscoveryManager.PairingLevel.ON)

                // Each requested brand registers its service classes with the SSDP provider; the
                // boolean is true only when that class is also listed in serviceClasses.
                if (brands.contains(DeviceBrand.LG_WEBOS)) {
                    discoveryManager?.registerDeviceService(CommandQueue::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(CommandQueue::class.java))
                    // Under LG_WEBOS, DLNAService is registered only when serviceClasses contains
                    // it, so its third argument here is always true.
                    if (serviceClasses.contains(DLNAService::class.java) && discoveryManager != null) {
                        discoveryManager.registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(DLNAService::class.java))
                    }
                }
                if (brands.contains(DeviceBrand.LG_NetCAST) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(DeviceService2::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(DeviceService2::class.java))
                }
                if (brands.contains(DeviceBrand.SAMSUNG_LEGACY) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(CommandSession::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(CommandSession::class.java))
                }
                // Either Tizen brand alone is enough to register SamsungTvService and SamsungTizenService.
                if ((brands.contains(DeviceBrand.SAMSUNG_TIZEN) || brands.contains(DeviceBrand.OTHER_TIZEN)) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(SamsungTvService::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(SamsungTvService::class.java))
                    discoveryManager.registerDeviceService(SamsungTizenService::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(SamsungTizenService::class.java))
                }
                if (brands.contains(DeviceBrand.DLNA) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(DLNAService::class.java))
                }
                if (brands.contains(DeviceBrand.ROKU) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(RokuService::class.java))
                }
                if (brands.contains(DeviceBrand.VIZIO) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(RokuSettingsStore::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(RokuSettingsStore::class.java))
                }
                if (brands.contains(DeviceBrand.SONY_LEGACY) && discoveryManager != null) {
                    discoveryManager.registerDeviceService(BraviaService::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(BraviaService::class.java))
                }
                if (brands.contains(DeviceBrand.HISENSE)) {
                    discoveryManager!!.registerDeviceService(DeviceSession::class.java, SSDPDiscoveryProvider::class.java, serviceClasses.contains(DeviceSession::class.java))
                }
                // The listener is attached before start, so devices found in the first scan reach
                // ConnectSdkControl.discoveryListener.
                discoveryManager?.addListener(ConnectSdkControl.discoveryListener)
                discoveryManager?.start()
            }
            else -> {
                // Unchecked cast; the mediation constructor stores a Map<String, String> here.
                val params = payload as Map<String, String>
                val ctx = secondArg as Context
                val callback = thirdArg as InitializationCompleteCallback
                val sdk: MBridgeSDK = MintegralMediationAdapter.OooOo
                // The context and callback are wrapped together into the listener object that init
                // receives.
                sdk.init(params, ctx, MintegralMediationAdapter.OooO00o(ctx, callback))
            }
        }
    }
}
