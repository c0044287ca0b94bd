/*
 * A countdown timer whose mode selects its behaviour. Mode 0 ignores ticks and loads an app-open
 * ad when it finishes. Any other mode drives a photo slideshow: each tick stores the remaining
 * time in PresentationTimer and notifies its listeners under the PresentationTimer instance lock.
 * On finish it advances the session to the next media item, announces image items and restarts the
 * presentation timer. It stops instead when not presenting or when the current item is not an
 * image.
 */
package app.ads3

import android.os.CountDownTimer
import app.actions.CastHelper
import app.cast.setup.PresentationTimer
import app.cast.setup.SessionRegistry
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import remote.common.media.local.image.ImageItem

class SlideshowTimer(millisInFuture: Long, countDownInterval: Long, val mode: Int) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {}
            else -> {
                PresentationTimer.presentationCountDownTime = millisUntilFinished
                synchronized(PresentationTimer.instance) {
                    for (listener in PresentationTimer.listeners) {
                        listener.onTickStep(millisUntilFinished)
                    }
                }
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                AppOpenAdManager.loadAd()
            }
            else -> {
                val lock = PresentationTimer.instance
                val player = SessionRegistry.sessions
                val currentMediaItem = player.currentMediaItem
                if (PresentationTimer.isPresenting() && currentMediaItem is ImageItem) {
                    val items = player.mediaItems
                    val indexOf = player.indexOfItem(currentMediaItem)
                    // Advance to the next item, wrapping around to the first one
                    val next = if (indexOf < items.size - 1) {
                        items[indexOf + 1]
                    } else {
                        // With three items, the item at index 2 wraps back to index 0.
                        items[0]
                    }
                    CastHelper.photoCount++
                    if (player.startPlay(next)) {
                        // The cast service is started only when startPlay reports that playback
                        // began.
                        CastPlaybackListener.startCastService()
                    }
                    if (next is ImageItem) {
                        synchronized(lock) {
                            for (listener in PresentationTimer.listeners) {
                                listener.onImage(next)
                            }
                        }
                    }
                    // Each finish starts the next countdown, so the slideshow keeps advancing
                    // until stop is called.
                    PresentationTimer.start("switchNext", false)
                } else {
                    PresentationTimer.stop("switchNext: $currentMediaItem", true)
                }
            }
        }
    }

}
