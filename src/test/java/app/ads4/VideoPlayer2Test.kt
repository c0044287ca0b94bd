package app.ads4

import android.view.SurfaceView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class VideoPlayer2Test {
    private val callbacks = object : PlaybackCallbacks {
        override fun onComplete() {}
        override fun onError(message: String) {}
        override fun onPause2() {}
        override fun onProgress(position: Long) {}
        override fun onResume2() {}
        override fun onSeek(position: Long) {}
        override fun onStart() {}
    }
    private val poster = object : Scheduler {
        override fun schedule(taskFunc: () -> Unit) = taskFunc()
        override fun scheduleDelayed(delay: Long, taskFunc: () -> Unit) = taskFunc()
    }

    @Test
    fun sizingASurfaceInTheVideoContainersGroupKeepsItsLayoutParams() {
        val context = RuntimeEnvironment.getApplication()
        // The surface sits in a relative layout, as VideoContainer puts it.
        val surface = SurfaceView(context)
        val params = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        RelativeLayout(context).addView(surface, params)
        val player = DependencyContainer.createStoreReviewHandler()(context, surface, callbacks, poster, FileCache(context, AtomicReference<Any>()))

        player.setSize(1080, 1920)

        assertEquals(params, surface.layoutParams)
    }

    @Test
    fun stoppingBeforeTheVideoIsPreparedReleasesThePlayerAndClosesTheFile() {
        val context = RuntimeEnvironment.getApplication()
        val cache = FileCache(context, AtomicReference<Any>())
        File(cache.settings.getDirectory(), "clip.mp4").writeBytes(ByteArray(16))
        val player = VideoPlayer2(SurfaceView(context), callbacks, poster, VideoPlayerStateFactory, ViewStateFactory2, cache)
        player.setListener(VideoAsset("http://localhost/clip.mp4", "clip.mp4", null, null))
        val file = player.downloadJob!!.randomAccessFile.value!!.file
        val mediaPlayer = player.mediaPlayer!!

        player.stop()

        assertFalse(file.fd.valid())
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).state)
    }
}
