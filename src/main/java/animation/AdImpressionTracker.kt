/*
 * Wraps one untyped payload whose meaning depends on how it was set: a list of trim-path entries,
 * an MBSplashHandler, a Notification or any object. As a Subtitle it reports a single event at
 * time 0 and returns the payload as the cue list at every time. Each method casts payload to the
 * type it expects, so callers must pair methods with the matching constructor or setter.
 */
package animation

import android.app.Notification
import android.graphics.Path
import android.graphics.PathMeasure

import com.mbridge.msdk.out.MBSplashHandler

import content.TrimPathContent
import splash.SplashAdListener
import subtitles.Subtitle
import utils.PathUtils

import java.util.ArrayList

class AdImpressionTracker : Subtitle {
    fun applyTrimPath(path: Path) {
        val list = payload as ArrayList<TrimPathContent?>
        // Walks the entries from last to first, trimming the same path with each visible one.
        // start and end are percentages and offset is degrees, so 50, 100 and 90 give 0.5, 1.0 and
        // 0.25.
        for (i in list.indices.reversed()) {
            val line = list[i]
            val measure: PathMeasure = PathUtils.pathMeasure
            if (line != null && !line.hidden) {
                PathUtils.applyTrimPath(
                    path,
                    line.start.floatValue() / 100f,
                    line.end.floatValue() / 100f,
                    line.offset.floatValue() / 360f
                )
            }
        }
    }

    /**
     * A single event at time 0, which is the next event only for times before zero.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0) 0 else -1
    }

    fun createSplashHandler(placementId: String, adUnitId: String) {
        payload = MBSplashHandler(placementId, adUnitId, true, 5)
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    fun setSplashLoadListener(splashLoadListener: SplashAdListener) {
        // A null payload makes this a no-op, while a payload of another type throws.
        val obj = payload as MBSplashHandler?
        obj?.setSplashLoadListener(splashLoadListener)
    }

    override fun getEventTime(index: Int): Long {
        return 0
    }

    fun setSplashShowListener(splashShowListener: SplashAdListener) {
        val obj = payload as MBSplashHandler?
        obj?.setSplashShowListener(splashShowListener)
    }

    override fun getCues(timeUs: Long): List<*>? {
        return payload as List<*>?
    }

    var payload: Any? = null

    constructor(`object`: Any?) {
        payload = `object`
    }

    constructor() {
        payload = ArrayList<Any?>()
    }

    constructor(notification: Notification) {
        payload = notification
    }

    constructor(variant: Int)
}
