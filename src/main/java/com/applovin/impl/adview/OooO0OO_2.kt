package com.applovin.impl.adview

import app.discovery.TvRemoteClient
import java.io.IOException
import app.consent.ImageTranscoder
import app.remote.actions.MixedActionHandler
import com.dalvevan.universal.remote.UniversalApplication
import pairs.KeyValuePair
import remote.common.media.local.image.ImageItem

/**
 * Task run on a worker thread, chosen by kind: 10 opens an Android TV's remote channel, which a paired TV
 * accepts (TvRemoteClient.keyRetryRunnable); 11 transcodes one pair of the transcode queue
 * (rotation, image) at its own size and hands the path to the queue's result step.
 */
class OooO0OO_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val client = target as TvRemoteClient
                val pairing = client.pairingThread
                // After a pairing, the channel waits until the pairing thread has stored the TV's certificate.
                if (pairing.pairingSession?.hasSucceeded() == true) pairing.join()
                try {
                    val socket = client.openTlsSocket() ?: return
                    client.socket = socket
                    client.inputStream = socket.inputStream
                    client.outputStream = socket.outputStream
                    // DispatchRunnable kind 10 is the channel's read loop.
                    client.controllerThread = Thread(client.disconnectRunnable).also { it.start() }
                    // A TV that knows this phone needs no pairing: the pairing posted after this task is called off.
                    if (pairing.state == Thread.State.NEW) pairing.cancel()
                    client.controller?.onConnected()
                } catch (e: IOException) {
                    // Not paired yet (SSLException is an IOException): the pairing posted after this task runs and
                    // posts this task again once the TV has taken the code.
                    e.printStackTrace()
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
