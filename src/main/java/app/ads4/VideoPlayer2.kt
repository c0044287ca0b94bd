/*
 * Plays a VideoAsset through an Android MediaPlayer onto a SurfaceView, reading from a file
 * provided by a VideoDownloader. setListener builds the downloader and registers for surface
 * callbacks. surfaceCreated then wires the player listeners, sets the file descriptor as the data
 * source and prepares asynchronously, while play schedules startVideo once isReady is set. Shared
 * flags carry the request and resume state: pause saves the position and marks shouldResume, so a
 * recreated surface only reattaches the display and plays again. stop releases the player, the
 * file and all references for good.
 */
package app.ads4

import android.media.MediaPlayer
import android.os.Build
import android.view.SurfaceHolder
import android.view.SurfaceView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Function4 as FourArgFunction
import kotlin.Function3 as TriFunction
import java.io.IOException

internal class VideoPlayer2(
    internal var surfaceView: SurfaceView?,
    @JvmField var listener: PlaybackCallbacks?,
    private val uiPoster: Scheduler,
    videoProgressFactory: TriFunction<PlaybackCallbacks?, TimerListener.TimeSource, Scheduler, TimerListener>,
    private val videoBufferFactory: FourArgFunction<VideoAsset, VideoDownloader.Listener, CoroutineDispatcher, FileCache, VideoDownloader>,
    fileCache: FileCache) : MediaController, SurfaceHolder.Callback, TimerListener.TimeSource, VideoDownloader.Listener, Dismissible {
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val fileCache: FileCache = fileCache
    /**
     * Playback position in milliseconds. Pause saves it, startVideo seeks back to it, and stop
     * resets it to 0.
     */
    @JvmField var currentPosition: Long = 0
    @JvmField var isReady: Boolean = false
    /**
     * Set by play and onDownloadComplete and cleared by pause and stop. It gates pause,
     * saveProgressAndPause and the scheduling in play.
     */
    internal var playRequested: Boolean = false
    /**
     * When true, surfaceCreated skips re-preparing the player and just reattaches the display and
     * calls play.
     */
    private var shouldResume: Boolean = false
    /**
     * Set by onDismissed and consumed by the next play, which copies it into shouldResume.
     */
    private var pendingResume: Boolean = false
    /**
     * Reported by isPlaying. It becomes true only after start() succeeds, and setListener resets
     * it.
     */
    private var isStarted: Boolean = false

    private var fileAsset: FileDescriptorHolder? = null
    internal var downloadJob: VideoDownloader? = null
    /**
     * Null after stop, so every later safe call on it does nothing.
     */
    internal var mediaPlayer: MediaPlayer? = MediaPlayer()
    private var holder: SurfaceHolder? = surfaceView?.holder
    /**
     * Built with this player as its time source, so the tracker reads positions through
     * getTimestamp.
     */
    private val videoProgress = videoProgressFactory(listener, this, uiPoster)

    override fun setListener(asset: VideoAsset) {
        Logger2.debug("asset() - asset: $asset")
        // didStart is null when there is no player or when holder is null. Both cases report the
        // same missing-player error.
        val didStart = mediaPlayer?.let {
            downloadJob = videoBufferFactory(
                asset,
                this,
                coroutineDispatcher,
                fileCache
            )
            // The downloader's file holder. Its descriptor becomes the player's data source in
            // setVideoSource.
            fileAsset = downloadJob?.randomAccessFile?.value
            holder?.addCallback(this)
        }

        if (didStart == null) {
            listener?.onError("Missing media player during startMediaPlayer")
        }

        isStarted = false
    }

    /**
     * Acts only while play is requested. pause() cancels any cacheState job, so the trim job has
     * to be launched after pause or it would be cancelled at once. Storing the job lets a later
     * pause or stop cancel it.
     */
    fun saveProgressAndPause() {
        if (playRequested) {
            downloadJob?.let {
                // Fills an unknown size from the file on disk: with totalBytes 0 and a
                // 1048576-byte file, totalBytes becomes 1048576. With no file it stays 0.
                if (it.totalBytes == 0L) {
                    it.totalBytes = it.randomAccessFile.value?.file?.length() ?: 0
                }
            }

            listener?.onResume2()
            pause()

            downloadJob?.also {
                it.cacheState = CoroutineScope(it.coroutineDispatcher).launch { CacheTrimmer(it).trim() }
            }
        }
    }

    /**
     * The result is null when there is no descriptor or no player, and that is reported as a
     * missing asset. When no listener exists to receive an error, the failure is only logged.
     */
    private fun setVideoSource() {
        try {
            val videoFileDescriptor = fileAsset?.fileDescriptor
            val setVideoSource = videoFileDescriptor?.let { fileDescriptor ->
                mediaPlayer?.setDataSource(fileDescriptor)
            }

            if (setVideoSource == null) {
                val sendError = listener?.onError("Missing video asset")
                if (sendError == null) {
                    Logger2.error("MediaPlayer missing callback on error")
                }
            }
        } catch (e: IOException) {
            val sendError = listener?.onError(e.toString())
            if (sendError == null) {
                Logger2.error("MediaPlayer missing callback on IOException", e)
            }
        }
    }

    internal fun startVideo() {
        val didStart = mediaPlayer?.let {
            try {
                it.start()
                isStarted = true
                videoProgress.onExpire()
                listener?.onPause2()

                // Restores the saved position after starting. API 26 and later use the precise
                // SEEK_CLOSEST mode, and older versions take an Int of milliseconds, so 12345
                // seeks to 12345 ms either way.
                when (Build.VERSION.SDK_INT) {
                    in Build.VERSION_CODES.O..Int.MAX_VALUE -> {
                        it.seekTo(currentPosition, MediaPlayer.SEEK_CLOSEST)
                    }
                    else -> {
                        it.seekTo(currentPosition.toInt())
                    }
                }
            } catch (e: IllegalStateException) {
                listener?.onError(e.toString())
            }
        }

        if (didStart == null) {
            listener?.onError("Missing video player during startVideoPlayer")
        }
    }

    /**
     * Reading the position also stores it in currentPosition. After release it returns 0 and
     * leaves the stored value alone.
     */
    override fun getTimestamp(): Long = mediaPlayer?.let {
            currentPosition = it.currentPosition.toLong()
            currentPosition
        } ?: 0L

    override fun getVolume() = 0f

    override fun isPlaying() = isStarted

    override fun onDismissed() {
        pendingResume = true
    }

    /**
     * prepare only unmutes, and release only mutes. The player itself is freed by stop.
     */
    override fun prepare() {
        mediaPlayer?.setVolume(1f, 1f)
    }

    override fun pause() {
        Logger2.debug("pause()")
        // Does nothing unless the player is ready and play was requested. The position is read
        // after pausing, so the saved value matches where playback stopped.
        if (isReady && playRequested) {
            downloadJob?.also {
                it.cacheState?.cancel()
                it.cacheState = null
            }

            videoProgress.onTick()

            try {
                mediaPlayer?.pause()
            } catch (e: Exception) {
                listener?.onError(e.toString())
            }

            currentPosition = getTimestamp()
            playRequested = false
            shouldResume = true
        }
    }

    override fun play() {
        Logger2.debug("play()")
        // Starts only on the first request once ready, after a 500 ms delay. Later calls just
        // record the request. shouldResume is overwritten here, so after a pause it stays true
        // only if onDismissed ran before this play.
        if (isReady && !playRequested) {
            uiPoster.scheduleDelayed(500) {
                startVideo()
            }
        }

        playRequested = true
        shouldResume = pendingResume
        pendingResume = false
    }

    override fun stop() {
        Logger2.debug("stop()")
        // Does nothing once the player has been released. The file is closed before the player is
        // released, and every reference is dropped, so the instance cannot be reused.
        if (mediaPlayer != null) {
            downloadJob?.also {
                it.cacheState?.cancel()
                it.cacheState = null
            }

            downloadJob = null
            currentPosition = 0

            // Errors are still reported here because listener is cleared only at the end. The file
            // is closed before release() frees the player that reads it.
            videoProgress.onTick()

            try {
                mediaPlayer?.stop()
            } catch (e: Exception) {
                listener?.onError(e.toString())
            }

            playRequested = false
            shouldResume = false

            fileAsset?.run {
                file.close()
            }

            fileAsset = null
            mediaPlayer?.release()

            listener = null
            mediaPlayer = null
            holder = null
            surfaceView = null
            downloadJob = null
        }
    }

    override fun setSize(width: Int, height: Int) {
        // Returns early after stop, when no player is left to supply the video's dimensions.
        val mediaPlayer = mediaPlayer ?: return
        SurfaceLayoutUtil.fitSurfaceView(
            surfaceView,
            mediaPlayer.videoWidth,
            mediaPlayer.videoHeight,
            height,
            width
        )
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    /**
     * A resumed surface skips preparation because the player already holds its source. A fresh
     * surface installs the callbacks, sets the source, prepares asynchronously and attaches the
     * display. Failures there are only logged.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (shouldResume) {
            mediaPlayer?.setDisplay(holder)
            play()
        } else {
            try {
                mediaPlayer?.let {
                    it.setOnPreparedListener(VideoPreparedListener(this))
                    it.setOnInfoListener(VideoInfoListener(this))
                    it.setOnCompletionListener(MediaCompletionListener(this))
                    it.setOnErrorListener(MediaErrorListener(this))
                }

                setVideoSource()

                mediaPlayer?.prepareAsync()
                mediaPlayer?.setDisplay(holder)
            } catch (e: Exception) {
                Logger2.error("SurfaceCreated exception", e)
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaches the display so the player keeps no surface that has been destroyed.
        mediaPlayer?.setDisplay(null)
    }

    /**
     * reset() returns the player to its idle state, which lets setVideoSource set the descriptor
     * again. The player is then prepared anew with playRequested already true.
     */
    override fun onDownloadComplete() {
        playRequested = true
        mediaPlayer?.reset()
        setVideoSource()
        mediaPlayer?.prepareAsync()
        listener?.onComplete()
    }

    override fun release() {
        mediaPlayer?.setVolume(0f, 0f)
    }
}
