package app.mirror2

import android.media.MediaCodecList
import app.util6.PreferenceStore
import com.dalvevan.universal.remote.UniversalApplication

/**
 * What the mirroring backends share: the app's settings (the mirror audio switch), the video size
 * sent to a TV and the backends this phone has started.
 */
object MirrorSupport {
    enum class Type { FIRE_OS, WEB_TO_DEVICE, CHROME_CAST, M3U8, AIRPLAY }

    /** The video a backend encodes: landscape, even sides, at most 1280x720. */
    class VideoConfig(val width: Int, val height: Int, val bitrate: Int, val frameRate: Int)

    /** The app's one preference file, which also holds SP_MIRROR_AUDIO_ENABLE_KEY. */
    val spUtils: PreferenceStore by lazy {
        PreferenceStore(UniversalApplication.instance, UniversalApplication.SP_NAME)
    }

    val supportedTypes = LinkedHashSet<Type>()

    fun addSupportedType(type: Type) {
        supportedTypes.add(type)
    }

    /** The mirror audio switch; on until the user turns it off. */
    fun isAudioEnabled(): Boolean = spUtils.prefs.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true)

    /** True when the phone has an H.264 encoder to send the screen with. */
    fun isVideoSupported(): Boolean =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
            info.isEncoder && info.supportedTypes.any { it.equals("video/avc", ignoreCase = true) }
        }

    /**
     * The screen scaled to fit 1280x720 in landscape, e.g. a 1080x2400 phone gives 1280x576; the
     * bitrate is 4 bits a pixel, at 30 frames a second.
     */
    fun getConfig(): VideoConfig {
        val metrics = UniversalApplication.instance.resources.displayMetrics
        val long = maxOf(metrics.widthPixels, metrics.heightPixels)
        val short = minOf(metrics.widthPixels, metrics.heightPixels)
        val scale = minOf(1f, 1280f / long, 720f / short)
        val width = (long * scale).toInt() and 1.inv()
        val height = (short * scale).toInt() and 1.inv()
        return VideoConfig(width, height, width * height * 4, 30)
    }
}
