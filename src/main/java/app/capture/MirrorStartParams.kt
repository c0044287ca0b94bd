package app.capture

import android.content.Intent
import android.media.MediaFormat
import app.capture2.VideoRenderType

/**
 * A non-empty audioFormat selects encoded audio buffers. Otherwise audioFormatParam chooses 16-bit
 * or float PCM.
 */
data class MirrorStartParams(
    var enableSystemAlert: Boolean = false,//显示在其他窗口上
    val videoWidth: Int, val videoHeight: Int, val videoBitrate: Int,
    val videoFrameRate: Int,//帧率
    val videoRenderType: VideoRenderType, // 渲染方式
    var enableAudio: Boolean = false,
    val audioFormat: String,
    val audioFormatParam: Int?,
    val audioBitrate: Int,
    val notificationIcon: Int,
    val notificationTitle: String,
    val notificationContent: String,
    val notificationClickTargets: ArrayList<Intent>,
    // Defaults last, so the positional callers need not pass them.
    var enableVideo: Boolean = true,
    val videoFormat: String = MediaFormat.MIMETYPE_VIDEO_AVC,
    val videoIFrameInterval: Int = 1,
    val audioSampleRate: Int = 48000,
) {
    /**
     * 1000 / 40 = 25 ticks per second.
     */
    var frameDelayMs: Long = 40// 25 fps
    var isStarted = false

    /** Whether capture starts again by itself after it stops. */
    var autoRestart = true
}
