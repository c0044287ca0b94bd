package app.ads4

import android.content.Context

/** The video bridge with no video cache: nothing is pre-cached, so a video ad is shown as soon as it is asked for. */
class VideoRepositoryBridge : OmidBridge2 {
    override fun activate(context: Context) = Unit

    override fun getSession(str: String): VideoAsset? = null

    override fun getState(event: VideoAsset): Int = 0

    override fun init(str: String, str2: String, enabled: Boolean, listener: AppRequestListener?) {
        listener?.accept(str2)
    }

    override fun isEnabled(eventId: String): Boolean = false

    override fun send(data: String?, indent: Int, untrackedOnly: Boolean) = Unit
}
