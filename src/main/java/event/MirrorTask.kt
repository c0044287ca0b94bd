package event

import com.dalvevan.googlecast_sender.GoogleCastSenderManager

/**
 * Work posted on the Google Cast sender's thread; kind 0 (the only one) stops its native mirror
 * session.
 */
class MirrorTask(private val kind: Int) : Runnable {
    override fun run() {
        GoogleCastSenderManager.stopMirror()
    }
}
