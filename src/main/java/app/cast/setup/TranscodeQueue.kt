/*
 * Holds the image cache and a first-in, first-out queue of pending transcode pairs, each dequeued
 * pair running on a new thread.
 */
package app.cast.setup

import app.actions.CastHelper
import com.dalvevan.universal.remote.UniversalApplication
import remote.common.media.local.image.ImageItem
import pairs.KeyValuePair

object TranscodeQueue {

    /**
     * Evaluated once, when the object is first used.
     */
    val externalCacheAvailable: Boolean =
        UniversalApplication.getInstance().externalCacheDir != null

    val imageCache: HashMap<String, ImageItem> = HashMap()
    val pendingPairs = ArrayList<KeyValuePair<*, *>>()

    var transcodeReady: Boolean = false
    var transcodeRunning: Boolean = false

    fun startNextTranscode() {
        // Stays true after a pair is dispatched; only finding the queue empty clears it.
        transcodeRunning = true
        val queue = pendingPairs
        if (queue.isNotEmpty()) {
            val p = queue[0]
            queue.removeAt(0)
            CastHelper.transcodingCount++
            // Transcodes the dequeued pair on a worker thread
            Thread(com.applovin.impl.adview.OooO0OO_2(p, 11)).start()
        } else {
            transcodeRunning = false
        }
    }
}
