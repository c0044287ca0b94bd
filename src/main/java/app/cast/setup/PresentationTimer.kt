/*
 * Keeps a single slideshow timer for casting photos and the analytics of one play run. start
 * creates the timer once, with a gap read from config, and starts it; stop cancels and drops it,
 * logging the run length when the last image is done; restart chains the two.
 */
package app.cast.setup

import app.ads3.SlideshowTimer
import app.eventlog.EventLogger
import bundles.BundleFactory
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.media.local.image.ImageItem
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import pairs.KeyValuePair

object PresentationTimer {
    /** The timer itself, for callers that hold it as a value. */
    @JvmStatic
    val instance: PresentationTimer
        get() = this

    interface ImageCallback {
        fun onImage(item: ImageItem)

        /** Each second of the slideshow countdown; listeners that show no countdown ignore it. */
        fun onTickStep(millisUntilFinished: Long) {}
    }

    var playStartTime: Long = 0L
    var presentationCountDownTime: Long = 0L
    var presentationTimer: SlideshowTimer? = null

    /**
     * Copy-on-write, so listeners can be added or removed while another thread iterates them.
     */
    val listeners = CopyOnWriteArrayList<ImageCallback>()

    fun isPresenting(): Boolean = presentationTimer != null

    /** The same check, under the name the media browser uses. */
    fun active(): Boolean = isPresenting()

    fun release() { stop("release", true) }

    fun start(from: String, firstPlay: Boolean) {
        if (presentationTimer == null) {
            if (firstPlay) playStartTime = System.currentTimeMillis()
            val delay = ConfigManager.getLong("universal_remote_cast_photo_play_gap_time")
            // The config value is in seconds: 3 gives 3000 ms, and a negative value gives 0.
            val millis = if (delay >= 0) delay * 1000 else 0L
            presentationTimer = SlideshowTimer(millis, 400L, 1)
        }
        // Called even when a timer already existed, so a repeated start reuses it instead of
        // making another.
        presentationTimer?.start()
    }

    fun stop(from: String, lastImage: Boolean) {
        if (!isPresenting()) return
        if (lastImage && playStartTime > 0L) {
            // Whole seconds, truncated: a run of 12,700 ms logs 12.
            val duration = (System.currentTimeMillis() - playStartTime) / 1000
            val b = BundleFactory.create(KeyValuePair("cast_duration", duration))
            AnalyticsManager.logEvent("stop_play_photo", b)
            EventLogger.logEvent(b, "stop_play_photo")
            playStartTime = 0L
        }
        presentationTimer?.cancel()
        presentationTimer = null
        presentationCountDownTime = 0L
    }

    fun restart(from: String) {
        // Passing false to both keeps playStartTime, so the run is logged once, timed from its
        // first start.
        stop("restart $from", false)
        start("restart $from", false)
    }
}
