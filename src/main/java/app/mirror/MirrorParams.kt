/*
 * Holds one mirror session's video, audio and notification settings, plus two tunable playback
 * fields. The hashCode and toString overrides mix fixed stream settings in with the real
 * constructor values. equals is still the generated one, so it compares only the constructor
 * properties.
 */
package app.mirror

import android.content.Intent
import app.capture2.VideoRenderType
import com.dalvevan.universal.remote.R

data class MirrorParams(
    val videoWidth: Int,
    val videoHeight: Int,
    val videoBitrate: Int,
    val enableAudio: Boolean,
    val notificationTitle: String,
    val notificationContent: String,
    val notificationClickTargets: ArrayList<Intent>,
) {
    /**
     * Declared in the body, so playbackRate and bufferDuration are left out of the generated
     * equals and out of hashCode and toString. Two params that differ only here compare equal.
     */
    var playbackRate = 1.0
    var bufferDuration = 40L

    // The fixed stream settings (system alert, codecs, I-frame interval, fake audio, notification icon)
    // are constants folded into hashCode and toString.
    override fun hashCode(): Int {
        // Each constant adds the same amount for every instance, so equal constructor values still
        // give equal hashes, as equals requires.
        var result = true.hashCode()
        result = result * 31 + 1331836730
        result = result * 31 + videoWidth
        result = result * 31 + videoHeight
        result = result * 31 + videoBitrate
        result = result * 31 + 1
        result = result * 31 + VideoRenderType.Default.hashCode()
        result = result * 31 + enableAudio.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 - 53558318
        result = result * 31 + 2.hashCode()
        result = result * 31 + R.drawable.icon_notification_remote
        result = result * 31 + notificationTitle.hashCode()
        result = result * 31 + notificationContent.hashCode()
        result = result * 31 + notificationClickTargets.hashCode()
        return result
    }

    override fun toString(): String =
        "M3U8MirrorParams(enableSystemAlert=true, videoFormat=video/avc, videoWidth=$videoWidth, videoHeight=$videoHeight, videoBitrate=$videoBitrate, videoIFrameInterval=1, videoRenderType=${VideoRenderType.Default}, enableAudio=$enableAudio, enableFakeAudio=true, audioFormat=audio/mp4a-latm, audioFormatParam=2, notificationIcon=2131231503, notificationTitle=$notificationTitle, notificationContent=$notificationContent, notificationClickTargets=$notificationClickTargets)"
}
