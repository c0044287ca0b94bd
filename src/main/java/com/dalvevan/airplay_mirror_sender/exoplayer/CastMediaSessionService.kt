/*
 * Runs a media session service with a muted player; whenever a loaded media item carries a local
 * video path, it builds a fresh H.264 encoder sized to that video and passes the encoder's input
 * surface to the player. onCreate builds the player and session and registers the listener that
 * does this rebuild. onDestroy tears down the player, then the encoder, then the session. The
 * three nullable fields are shared by these paths and cleared on destroy, so every use goes
 * through a safe call.
 */
package com.dalvevan.airplay_mirror_sender.exoplayer

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.OooOOOo_2
import app.capture.MirrorDataSink
import checks.Checks
import codec.output.CodecOutputCallback
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.google.common.collect.ImmutableList
import kotlin.jvm.internal.Ref
import media.MediaSessionCallback
import playback.ComposeProvider
import playback.TimeSource
import resolvers.OrientationResolver
import tasks.FontLoader

@SuppressLint("UnsafeOptInUsageError")
class CastMediaSessionService : MediaSessionService() {
    private var player: ExoPlayerImpl? = null
    private var mediaSession: MediaSession? = null
    /**
     * Replaced on each qualifying media item; the previous encoder is stopped and released first,
     * so at most one is held.
     */
    private var encoder: MediaCodec? = null

    override fun onCreate() {
        super.onCreate()
        val builder = ExoPlayer.Builder(this, SessionServiceStub())
        // Fails if this builder was already used; setting the flag right after makes any second
        // build from it fail too.
        Checks.checkState(!builder.buildCalled)
        builder.buildCalled = true
        player = ExoPlayerImpl(builder)
        mediaSession =
            MediaSession(this, player!!, ImmutableList.of(), OooOOOo_2(),
                MediaSessionCallback(OrientationResolver(this@CastMediaSessionService)))
        // Volume zero keeps the player silent.
        player?.setVolume(0f)
        player?.listeners?.add(object : TimeSource.Listener {
            override fun onMediaItemLoaded(index: Int, mediaItem: ComposeProvider?) {
                // A missing item, metadata or path collapses to an empty string, which the next
                // check treats as nothing to encode.
                var path = mediaItem?.mediaMetadata?.middlewareData?.path ?: ""
                if (mediaItem != null && path.isNotEmpty()) {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(path)
                    val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                    // Only video MIME types reach the encoder setup; any other type, including
                    // null, just releases the retriever.
                    if (mimeType != null && mimeType.startsWith("video/")) {
                        // Each missing dimension falls back on its own, so a file reporting only
                        // width 1280 gets a 1280x1080 format.
                        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1920
                        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 1080
                        // Released here and in the else branch, so both outcomes of the MIME check
                        // free the retriever.
                        retriever.release()

                        // 创建 MediaFormat 对象
                        val mediaFormat = MediaFormat.createVideoFormat(
                            MediaFormat.MIMETYPE_VIDEO_AVC, // H.264 MIME 类型
                            width,
                            height
                        ).apply {
                            setInteger(MediaFormat.KEY_BIT_RATE, 4000_000) // 视频比特率
                            setInteger(MediaFormat.KEY_FRAME_RATE, 30) // 视频帧率
                            setInteger(
                                MediaFormat.KEY_COLOR_FORMAT,
                                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
                            ) // 颜色格式
                            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1) // I 帧间隔
                        }

                        // These player calls run before the old encoder is torn down, and the
                        // surface is handed over only after the new encoder starts.
                        player?.o00O0O()
                        player?.OooooO0(null)
                        player?.OoooO(0, 0)
                        encoder?.stop()
                        encoder?.release()
                        encoder = null

                        // With surface input, createInputSurface has to come after configure and
                        // before start, which is the order below.
                        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
                        encoder?.configure(
                            mediaFormat,
                            null,
                            null,
                            MediaCodec.CONFIGURE_FLAG_ENCODE
                        )
                        // Encoded output goes to CodecOutputCallback, which receives a new empty
                        // object reference and this service.
                        encoder?.setCallback(CodecOutputCallback(Ref.ObjectRef(), this@CastMediaSessionService))
                        val surface = encoder?.createInputSurface()
                        encoder?.start()

                        player?.OooooOO(surface)
                        player?.Ooooo00(true)
                    } else {
                        retriever.release()
                    }
                }
            }
        })
    }

    /**
     * Every controller gets the same session, which is null before onCreate and after onDestroy.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? =
        mediaSession

    override fun onDestroy() {
        // If any step throws, the rest of the try is skipped and the trace is printed, but the
        // finally block still nulls all three fields.
        try {
            player?.Oooooo0()
            player?.o000oOoO()
            encoder?.stop()
            encoder?.release()
            mediaSession?.OooO00o()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            player = null
            encoder = null
            mediaSession = null
        }

        super.onDestroy()
    }

    /**
     * Passes the service to FontLoader; onCreate uses an instance as the second builder argument.
     */
    inner class SessionServiceStub : FontLoader(this@CastMediaSessionService)


    companion object {
        const val defaultIndex = 0
    }

    /**
     * Taken from AirPlayController when the service instance is constructed.
     */
    val dataCallback: MirrorDataSink = AirPlayController.getDataCallback()

}
