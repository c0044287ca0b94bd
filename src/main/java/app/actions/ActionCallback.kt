package app.actions

import app.media.imagerule.ImageRuleFactory
import media.cast.CastPlayer
import remote.common.media.local.LocalMediaItem

/**
 * Receives the transcoded image's path (kind 1, the only one). Unless the cast was cancelled
 * meanwhile, a path marks the item as transcoded and lets the player load it; no path reports a
 * failed transcode.
 */
internal class ActionCallback(
    private val flag: ImageRuleFactory.SessionFlag,
    private val callback: CastPlayer.PlayContext.TranscodeCallback,
    private val item: LocalMediaItem,
    private val kind: Int,
) : (String?) -> Unit {
    override fun invoke(path: String?) {
        if (!flag.isRunning()) return
        flag.isEnabled = false
        if (path != null) {
            item.transcodedPath = path
            item.flag = true
            callback.onTranscodeDone(true, flag)
        } else {
            callback.onTranscodeDone(false, flag)
        }
    }
}
