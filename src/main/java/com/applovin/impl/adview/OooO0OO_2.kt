package com.applovin.impl.adview

import android.net.Uri
import app.cast.setup.TranscodeQueue
import app.consent.ImageTranscoder
import app.discovery.TvRemoteClient
import app.tasks3.StopMirrorTask
import app.util6.MainThreadRunner
import com.dalvevan.universal.remote.UniversalApplication
import pairs.KeyValuePair
import remote.common.media.local.image.ImageItem

/**
 * Task run on a worker thread, chosen by kind: 10 connects the Android TV remote client (a TV
 * that refuses the client's key starts the pairing; once connected its reader thread runs), 11 transcodes one pair of the transcode queue
 * (rotation, image) at its own size. A transcoded copy is kept in the queue's image cache under
 * "<media id>_rotation_<rotation>" (a quarter turn swaps its sides); on either outcome the queue
 * then goes on with its next pair.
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
                ImageTranscoder.transcodeImage(UniversalApplication.instance, image, 0, 0, rotation) { path ->
                    if (!path.isNullOrEmpty()) {
                        val sideways = rotation == 90 || rotation == 270
                        val copy = ImageItem(
                            image.mediaId, image.title, "image/jpeg", image.localKind, image.album,
                            if (sideways) image.height else image.width,
                            if (sideways) image.width else image.height,
                            Uri.EMPTY, path, 0, image.bucketId, image.dateModified
                        )
                        copy.transcodedPath = path
                        copy.flag = true
                        MainThreadRunner.runOnMainThread { TranscodeQueue.imageCache["${image.mediaId}_rotation_$rotation"] = copy }
                    }
                    MainThreadRunner.runOnMainThread(StopMirrorTask(2))
                }
            }
        }
    }
}
