/*
 * Runs one deferred call chosen by an integer task id, passing two captured values cast to
 * whatever types that branch needs. The branches serve unrelated callers: ad SDK callbacks, media
 * session and player plumbing, device error reporting, Roku socket messages and casting of local
 * media. Each branch casts without checks, so whoever builds the runnable must pair the id with
 * values of the expected types. A mismatch throws ClassCastException when run() executes, not when
 * the object is built. The longest branch streams a local image or video to a cast session: it
 * registers the file with StreamRegistry and picks a player by device brand.
 */
package app.dispatch2

import android.content.Context
import android.util.LongSparseArray
import android.util.Pair

import androidx.media3.session.OooOo0o_2

import com.applovin.impl.adview.g
import com.applovin.impl.f2
import com.applovin.impl.h2
import com.applovin.impl.l2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.o00Oo0_2
import com.applovin.impl.o0O0O00_2
import com.applovin.impl.r1
import com.applovin.impl.s2
import com.applovin.impl.t2
import com.dalvevan.universal.remote.UniversalApplication
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommand
import com.facebook.GraphRequest
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.F6
import com.inmobi.media.J6
import com.inmobi.media.R1
import com.inmobi.media.U3
import com.inmobi.media.Yd
import com.inmobi.media.v6
import com.inmobi.media.we
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import java.util.function.Consumer

import app.cast.session.CastLaunchListener
import app.cast.session.CastSessionManager
import app.connect.launcher.BraviaService
import app.connect.launcher.CommandQueue
import com.connectsdk.service.DLNAService as DeviceServiceBase
import app.connect.launcher.RokuSocketListener as RokuSocketClient
import app.infrared.load.DeviceManager
import app.media.ControllerFuture
import app.media.FutureExecutor
import airplay.discovery.AirPlayDevice
import brand.DeviceBrand
import device.ConnectError
import device.RemoteDevice
import kotlin.Function2 as BinaryFunction
import logging.PlayerLog
import mqtt.AsyncErrorHolder
import androidx.media3.exoplayer.DecoderCounters as PlaybackCounters
import stream.server.StreamRegistry

import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONObject

import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/**
 * Runnable that performs one of several deferred calls, selected by [taskId],
 * on the two captured values [first] and [second].
 */
class TaskRunnable(val taskId: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        // Any id outside 0 to 21, negatives included, is not rejected but falls to the last
        // branch.
        when (taskId) {
            0 -> MirrorEventType.SparseArrayDispatcher.dispatch(first as MirrorEventType, second as LongSparseArray<*>)
            1 -> h2.OooO00o(first as h2, second as Context)
            2 -> l2.OooOoO(first as f2, second as String)
            3 -> MaxAdViewImpl.OooO0O0(first as MaxAdViewImpl, second as s2)
            4 -> MaxFullscreenAdImpl.b.OooO0o(first as MaxFullscreenAdImpl.b, second as t2)
            5 -> r1.OooO00o(first as g, second as Runnable)
            // Here second is a Throwable, so this id hands an error to a Consumer.
            6 -> SmaatoSdkRepository.OooOOOo(first as Consumer<*>, second as Throwable)
            7 -> {
                val binaryFunction = second as BinaryFunction<*, *, *>
                com.vungle.ads.internal.util.OooO0oo_2.OooO0O0(first as String, binaryFunction)
            }
            8 -> {
                val audioSink = first as androidx.media3.exoplayer.audio.OooO00o_2
                val counters = second as PlaybackCounters
                synchronized(counters) {}
                val dispatcher = audioSink.OooO0O0
                dispatcher.`this$0`.OooOOo.OooOoO(counters)
            }
            9 -> {
                // The two fields of first are passed on in the order OooO00o, then OooO0O0.
                val resourceId = first as androidx.media3.exoplayer.drm.OooO00o_2.OooO00o_3
                (second as androidx.media3.exoplayer.drm.OooO00o_2).OoooO0O(resourceId.OooO00o, resourceId.OooO0O0)
            }
            10 -> {
                val future = first as ControllerFuture
                val controller = second as androidx.media3.session.OooO_2
                // The controller is stored before the release check; if release was already
                // requested, it is released at once.
                future.controller = controller
                if (future.shouldRelease) future.release(controller)
                // The listener is added even when the controller was just released, and it runs on
                // a FutureExecutor built from the same future.
                future.addListener(o00Oo0_2(6, future, controller), FutureExecutor(future))
            }
            11 -> {
                val service = first as OooOo0o_2
                val binder = (second as androidx.media3.session.OooO0Oo_2).asBinder()
                val connections = service.OooOoO
                // Only an entry actually found for this binder is passed to OooOOO0; a null lookup
                // does nothing.
                val controllerInfo = connections.OooO0oO(binder)
                if (controllerInfo != null) {
                    connections.OooOOO0(controllerInfo)
                }
            }
            // Only a LocalMediaItem whose device id, taken from second, has a session is cast;
            // anything else does nothing.
            12 -> {
                val mediaItem = first as MediaItem
                if (mediaItem is LocalMediaItem) {
                    val sessions = CastSessionManager.sessionsById
                    val deviceId = second as String
                    val session = sessions[deviceId]
                    if (session != null) {
                        // This is an identity comparison, so only a different item object resets
                        // counter to 0; resending the same instance keeps the count.
                        if (CastSessionManager.pendingMediaItem !== mediaItem) {
                            CastSessionManager.pendingMediaItem = mediaItem
                            CastSessionManager.counter = 0
                        }
                        val player = session.mediaPlayer
                        // With flag set, an image is always image/jpeg and a video is video/webm
                        // if transcodedPath ends in .webm in any case (clip.WEBM counts), else
                        // video/mp4. Other items, and any item with flag unset, use localMimeType.
                        val contentType = when (true) {
                            mediaItem.flag -> when (mediaItem) {
                                is ImageItem -> "image/jpeg"
                                is VideoItem -> if (mediaItem.transcodedPath.endsWith(".webm", true)) "video/webm" else "video/mp4"
                                else -> mediaItem.localMimeType
                            }
                            else -> mediaItem.localMimeType
                        }
                        // A missing connection manager or an empty base URL yields no stream URL,
                        // so nothing below runs.
                        val url = CastSessionManager.connectionManager?.getBaseUrl(UniversalApplication.getInstance())
                        val streamUrl: String? = if (!url.isNullOrEmpty()) {
                            // The same flag picks the source file, transcodedPath or localPath, so
                            // it matches the content type chosen above.
                            val sourcePath = when (true) {
                                mediaItem.flag -> mediaItem.transcodedPath
                                else -> mediaItem.localPath
                            }
                            // The profile is DLNA for DLNA players, WEB_OS for CommandQueue
                            // players and OTHER for the rest.
                            val playerType = if (player is DeviceServiceBase) StreamRegistry.ProfileType.DLNA
                                else if (player is CommandQueue) StreamRegistry.ProfileType.WEB_OS
                                else StreamRegistry.ProfileType.OTHER
                            // The stream URL is the base URL, a slash, then the value register
                            // returns for the entry and the encoded source path.
                            url + "/" + StreamRegistry.register(
                                StreamRegistry.StreamEntry(sourcePath, playerType, contentType),
                                StreamRegistry.encode(sourcePath),
                            )
                        } else {
                            null
                        }
                        if (streamUrl != null) {
                            // Only a video sent to a DLNA player sets connecting; other cases
                            // leave it unchanged.
                            if (player is DeviceServiceBase && mediaItem is VideoItem) {
                                CastSessionManager.connecting = true
                            }
                            val movie = MediaInfo.Builder(streamUrl, contentType).setTitle(mediaItem.title)
                                .setIcon("")
                                .setDescription(CastSessionManager.deviceName)
                                .build()
                            // One listener instance serves whichever player path below is taken.
                            val listener = CastLaunchListener(deviceId, session, mediaItem)
                            // Samsung Tizen bypasses session.mediaPlayer and uses the TIZEN
                            // service's MediaPlayer. If that service or capability is missing,
                            // nothing is sent, but the tracker and onPlayLoading steps below still
                            // run.
                            if (session.brand == DeviceBrand.SAMSUNG_TIZEN) {
                                val ds3 = session.rawDevice.getServiceByName("TIZEN")
                                val samsungPlayer = ds3?.getCapability(MediaPlayer::class.java) as MediaPlayer?
                                when {
                                    mediaItem is ImageItem -> samsungPlayer?.displayImage(movie, listener)
                                    mediaItem is VideoItem -> samsungPlayer?.playMedia(movie, false, listener)
                                    else -> {}
                                }
                            } else {
                                if (mediaItem is ImageItem) {
                                    // LG webOS images go through the webOS TV service's
                                    // MediaPlayer, and a missing service or capability skips the
                                    // send.
                                    if (session.brand == DeviceBrand.LG_WEBOS) {
                                        val ds = session.rawDevice.getServiceByName("webOS TV")
                                        if (ds != null) {
                                            val webOsPlayer = ds.getCapability(MediaPlayer::class.java) as MediaPlayer?
                                            if (webOsPlayer != null) {
                                                webOsPlayer.displayImage(movie, listener)
                                            }
                                        }
                                    } else {
                                        player.displayImage(movie, listener)
                                    }
                                } else if (mediaItem is VideoItem) {
                                    // Sony legacy videos look the session up again and act on
                                    // every BraviaService among the device's services; other
                                    // brands call playMedia directly.
                                    if (DeviceBrand.SONY_LEGACY == sessions[deviceId]?.brand) {
                                        val sessionObj = sessions[deviceId]
                                        if (sessionObj != null) {
                                            val sonyControl = sessionObj.rawDevice.services
                                            if (sonyControl != null) {
                                                for (deviceService in sonyControl) {
                                                    if (deviceService is BraviaService) {
                                                        // Close running apps first, then start playback after a delay
                                                        deviceService.requestId++
                                                        val bravia = deviceService
                                                        val uri = bravia.getServiceUrl("appControl")

                                                        // The request body calls the appControl
                                                        // terminateApps method with an empty params array
                                                        // and the just-incremented request id.
                                                        val sonyCommand = bravia.buildRequestBody(
                                                            "appControl",
                                                            "terminateApps",
                                                            bravia.requestId,
                                                            JSONArray(),
                                                        )
                                                        // The command is sent as an HTTP POST to the
                                                        // appControl service URL, with null where a response
                                                        // listener could go.
                                                        val appPlayme2: ServiceCommand<*> = ExtendFromServiceCommand<Any?>(bravia, uri, sonyCommand, null)
                                                        appPlayme2.setHttpMethod("POST")
                                                        appPlayme2.send()
                                                        val handler = CastSessionManager.handler
                                                        // Clearing every pending callback on this handler
                                                        // leaves only the latest delayed play. This holds
                                                        // across repeated casts and when the loop finds
                                                        // several Bravia services.
                                                        handler?.removeCallbacksAndMessages(null)
                                                        // Play starts 2000 ms later with the same player,
                                                        // media info and listener, whether or not
                                                        // terminateApps has finished. With no handler, the
                                                        // video is never sent.
                                                        CastSessionManager.handler?.postDelayed(o0O0O00_2(player, movie, listener, 4), 2000L)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        player.playMedia(movie, false, listener)
                                    }
                                }
                            }
                            // This runs for every item that got a stream URL, on every brand path:
                            // the old tracker gets startFetching and is then removed from the
                            // session.
                            session.positionTracker?.startFetching()
                            session.positionTracker = null
                            // Loading is reported as soon as the send calls return, which for Sony
                            // is before the delayed play runs.
                            CastSessionManager.castManager?.onPlayLoading(deviceId, mediaItem)
                        }
                    }
                }
            }
            13 -> {
                // This finds the first device whose wrapped device equals the AirPlay device; with
                // no match, notifyError receives null. Every element is cast to RemoteDevice, so
                // any other element type throws.
                val removedAirPlayDevice = DeviceManager.devices.firstOrNull { element ->
                    (element as RemoteDevice).device == second as AirPlayDevice
                } as RemoteDevice?
                DeviceManager.notifyError(first as ConnectError, removedAirPlayDevice)
            }
            14 -> {
                val facebookReq = first as ArrayList<Pair<GraphRequest.OooO0O0_2, Any>>
                val requestFacebookResponseObj = second as com.facebook.OooO0o_2
                // Per-request callbacks run first, in list order; each pair's second must be an
                // OooO0oO_2. Then every callback in OooOoO receives the whole response object.
                for (pair in facebookReq) {
                    pair.first.OooO00o(pair.second as com.facebook.OooO0oO_2)
                }
                for (callback in requestFacebookResponseObj.OooOoO) {
                    callback.OooO00o(requestFacebookResponseObj)
                }
            }
            15 -> {
                val message = second as String
                val roku = (first as RokuSocketClient).service
                // Any exception, whether from parsing or from the handlers, is swallowed here.
                try {
                    val jSONObjectRegister = JSONObject(message)
                    val event = jSONObjectRegister.optString("notify")
                    val response = jSONObjectRegister.optString("response")
                    // optString gives an empty string for a missing key. Only response set goes to
                    // handleResponse and only notify set goes to handleEvent; both set or both
                    // empty is dropped.
                    if (event.isEmpty() && !response.isEmpty()) {
                        roku.handleResponse(response, jSONObjectRegister)
                    } else if (!event.isEmpty() && response.isEmpty()) {
                        roku.handleEvent(event, jSONObjectRegister)
                    }
                } catch (e: Exception) {
                    // Malformed messages are ignored
                }
            }
            16 -> {
                val mediaEntry = second as PlayerMessage
                try {
                    synchronized(mediaEntry) {
                    }
                    // markAsProcessed(true) runs in finally, so the message is marked processed
                    // even when handleMessage throws.
                    try {
                        mediaEntry.target.handleMessage(mediaEntry.type, mediaEntry.payload)
                    } finally {
                        mediaEntry.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // An ExoPlaybackException is logged, then rethrown wrapped in
                    // RuntimeException, so it leaves run() on the executing thread.
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Rethrows the held exception on whatever thread runs this task.
            17 -> throw (second as AsyncErrorHolder).exception
            18 -> J6.a(first as LinkedHashMap<Long, F6>, second as F6)
            19 -> R1.OooO0OO(first as R1, second as AdMetaInfo)
            // Here first may be null, since it is cast to Int?.
            20 -> U3.a(first as Int?, second as Context)
            21 -> v6.b(first as v6, second as String)
            else -> we.a(first as we, second as Yd)
        }
    }
}
