/*
 * Plays one item on a session for startPlay: any running transcode is cancelled and the item is
 * attached. The item is then either handed to castImpl with the payload or transcoded first. Web
 * items always go directly; local items are transcoded only when an ImageRuleFactory rule reports
 * needsConversion.
 */
package media.cast

import app.ads2.TaskRunnable
import app.cast.setup.UniversalSession
import app.media.imagerule.ImageRuleFactory
import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebMediaItem

class PlaySessionAction(val castPlayer: CastPlayer<*, *>, val mediaItem: MediaItem) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(playSession: Any?, payload: Any?) {
        val session = playSession as MediaSession2<Any?>
        val castPlayer = castPlayer as CastPlayer<Any?, Any?>
        // Stops the previous item's transcode before the session's item is replaced.
        castPlayer.cancelTranscode(session)
        session.mediaItem = mediaItem

        val mediaItem = mediaItem
        if (mediaItem is WebMediaItem) {
            castPlayer.castImpl.onItemChanged(payload!!, mediaItem)
        } else {
            // Any item that is not a web item must be a LocalMediaItem, or this throws.
            mediaItem as LocalMediaItem
            // reading the lateinit properties throws when they have not been set up
            castPlayer.mediaInfoFetcherImpl
            val context = CastPlayer.PlayContext(payload, castPlayer, session, mediaItem)
            val castPlayer2 = context.castPlayer
            castPlayer2.transcodeImpl
            val mediaItem2 = context.mediaItem
            val session2 = context.session

            // For example, an ImageItem with flag false is convertible; a VideoItem or a flagged
            // item is not and is cast directly.
            val isConvertible: Boolean = !(mediaItem2 as LocalMediaItem).flag && mediaItem2 !is VideoItem
            val hasExternalCache = ImageRuleFactory.hasExternalCache
            // Casts directly unless the item is convertible, an external cache exists and the
            // rule's needsConversion is true; a null rule also casts directly.
            val castDirectly = if (isConvertible && hasExternalCache) {
                val rule = ImageRuleFactory.createRule(mediaItem2, session2 as MediaSession2<UniversalSession>)
                !(rule?.needsConversion ?: false)
            } else {
                true
            }

            val value = context.payload
            if (castDirectly) {
                castPlayer2.castImpl.onItemChanged(value!!, mediaItem2)
            } else {
                // TranscodeCallback.onTranscodeDone sets this back to IDLE.
                session2.state = MediaSession2.PlaybackState.TRANSCODING
                castPlayer2.dispatchEvent(CastEvent.CommandName.TRANSCODE_STARTED, session2)
                castPlayer2.transcodeImpl
                val sessionFlag = ImageRuleFactory.SessionFlag()
                if (!castPlayer2.supportedTypes.contains(mediaItem2::class)) {
                    castPlayer2.castImpl.onPause(value!!)
                }
                val mediaItem3 = mediaItem2 as LocalMediaItem
                val callback = CastPlayer.PlayContext.TranscodeCallback(value, castPlayer2, session2, mediaItem2)
                if (mediaItem3.flag) {
                    callback.onTranscodeDone(true, sessionFlag)
                } else {
                    val rule2 = ImageRuleFactory.createRule(mediaItem3, session2 as MediaSession2<UniversalSession>)
                    if (rule2 != null && mediaItem3 is ImageItem) {
                        sessionFlag.isEnabled = true
                        // The transcode runs on a new thread; isEnabled is set before start so the
                        // thread sees it.
                        Thread(TaskRunnable(mediaItem3, rule2, sessionFlag, callback, 2)).start()
                    }
                }
                // Stored so cancelTranscode and stopPlayback can find this transcode through
                // running.
                session2.running = sessionFlag
            }
        }
    }
}
