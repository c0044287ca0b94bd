/*
 * Holds the settings for starting a mirror session. The caller supplies the capture size, the
 * bitrate, the audio flag, and the notification text and click intents. The system alert,
 * key-frame interval, frame rate, render type and notification icon are fixed private values.
 * Equality and hashing cover every field, so two instances match exactly when their constructor
 * arguments match.
 */
package app.tasks3

import android.content.Intent
import app.capture2.VideoRenderType
import com.dalvevan.universal.remote.R

/**
 * 开启镜像的参数
 * @param videoWidth 捕获宽度
 * @param videoHeight 捕获高度
 * @param videoBitrate 视频码率
 * @param enableAudio 是否启用音频推流
 * @param notificationTitle 前台服务通知标题
 * @param notificationContent 前台服务通知内容
 * @param notificationClickTargets 前台服务通知点击动作
 */
class AirplayMirrorParams(
    val videoWidth: Int,
    val videoHeight: Int,
    val videoBitrate: Int,
    val enableAudio: Boolean,
    val notificationTitle: String,
    val notificationContent: String,
    val notificationClickTargets: ArrayList<Intent>
) {
    /**
     * 是否启用系统悬浮提醒
     */
    private val enableSystemAlert = true

    /**
     * 视频关键帧帧间隔
     */
    private val videoIFrameInterval = 1

    /**
     * 视频帧率
     */
    private val videoFrameRate = 30

    /**
     * 视频编码渲染器类型
     */
    private val videoRenderType = VideoRenderType.Default

    /**
     * 前台服务通知图标
     */
    private val notificationIcon = R.drawable.icon_notification_remote


    /**
     * Compares all twelve properties. The fixed private ones are always equal between instances,
     * so only the constructor values can differ. The intent list is compared through ArrayList
     * equality, which checks elements pairwise and in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirplayMirrorParams) return false

        return enableSystemAlert == other.enableSystemAlert &&
                videoWidth == other.videoWidth &&
                videoHeight == other.videoHeight &&
                videoBitrate == other.videoBitrate &&
                videoIFrameInterval == other.videoIFrameInterval &&
                videoFrameRate == other.videoFrameRate &&
                videoRenderType == other.videoRenderType &&
                enableAudio == other.enableAudio &&
                notificationIcon == other.notificationIcon &&
                notificationTitle == other.notificationTitle &&
                notificationContent == other.notificationContent &&
                notificationClickTargets == other.notificationClickTargets
    }

    /**
     * Combines the same fields in the same order as equals, using the multiply-by-31 scheme, so
     * equal instances hash equally. Int fields are added directly and the others add their own
     * hashCode. Overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = enableSystemAlert.hashCode()
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        result = 31 * result + videoBitrate
        result = 31 * result + videoIFrameInterval
        result = 31 * result + videoFrameRate
        result = 31 * result + videoRenderType.hashCode()
        result = 31 * result + enableAudio.hashCode()
        result = 31 * result + notificationIcon
        result = 31 * result + notificationTitle.hashCode()
        result = 31 * result + notificationContent.hashCode()
        result = 31 * result + notificationClickTargets.hashCode()
        return result
    }

    /**
     * The fixed private settings appear as literal text, while the constructor values are
     * interpolated. A change to any fixed field needs a matching edit here, or the printed text
     * will no longer reflect the object.
     */
    override fun toString(): String {
        return "AirplayMirrorParams(" +
                "enableSystemAlert=true, " +
                "videoWidth=$videoWidth, " +
                "videoHeight=$videoHeight, " +
                "videoBitrate=$videoBitrate, " +
                "videoIFrameInterval=1, " +
                "videoFrameRate=30, " +
                "videoRenderType=$videoRenderType, " +
                "enableAudio=$enableAudio, " +
                "notificationIcon=2131231503, " +
                "notificationTitle=$notificationTitle, " +
                "notificationContent=$notificationContent, " +
                "notificationClickTargets=$notificationClickTargets" +
                ")"
    }
}
