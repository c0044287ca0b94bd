package com.applovin.impl.adview

import app.consent.ImageTranscoder
import app.discovery.TvRemoteClient
import app.remote.actions.MixedActionHandler
import com.dalvevan.universal.remote.UniversalApplication
import pairs.KeyValuePair
import remote.common.media.local.image.ImageItem

/**
 * Task run on a worker thread, chosen by kind: 10 connects the Android TV remote client (a TV
 * that refuses the client's key starts the pairing; once connected its reader thread runs), 11 transcodes one pair of the transcode queue
 * (rotation, image) at its own size and hands the path to the queue's result step.
 */
class OooO0OO_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val client = target as TvRemoteClient
                try {
                    val socket = client.openTlsSocket() ?: throw java.io.IOException("No client key")
                    client.socket = socket
                    client.inputStream = socket.inputStream
                    client.outputStream = socket.outputStream
                    client.controllerThread = Thread(client.disconnectRunnable).also { it.start() }
                    client.controller?.onConnected()
                } catch (e: javax.net.ssl.SSLException) {
                    client.startOrCancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                    client.controller?.onConnectionFailed()
                }
            }
            11 -> {
                val pair = target as KeyValuePair<*, *>
                val rotation = (pair.key as Number).toInt()
                val image = pair.value as ImageItem
                @Suppress("UNCHECKED_CAST")
                val onDone = MixedActionHandler(Pair(rotation, image), 2) as (String?) -> Unit
                ImageTranscoder.transcodeImage(UniversalApplication.instance, image, 0, 0, rotation, onDone)
            }
        }
    }
}
