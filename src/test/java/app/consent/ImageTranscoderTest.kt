package app.consent

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.ads2.TaskRunnable
import app.cast.setup.UniversalSession
import app.media.imagerule.HeicResizeRule
import app.media.imagerule.ImageRuleFactory
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.cast.CastPlaybackListener
import java.io.File
import media.cast.CastPlayer
import media.cast.MediaSession2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import remote.common.media.local.image.ImageItem

/**
 * Images made ready for casting: one whose file is gone does not stop the next from being made, and a photo stored
 * turned a quarter is sent upright.
 */
@RunWith(RobolectricTestRunner::class)
class ImageTranscoderTest {

    @Test
    fun aRemovedImageGivesNothingAndTheNextImageIsStillTranscoded() {
        val app = RuntimeEnvironment.getApplication() as UniversalApplication
        awaitTranscodeFolder()
        fun image(file: File) = ImageItem(1L, file.name, "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            "Camera", 8, 8, Uri.fromFile(file), file.path, 0, 0, 0)
        val photo = File(app.filesDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val results = mutableListOf<String?>()
        ImageTranscoder.transcodeImage(app, image(File(app.filesDir, "removed.jpg")), 0, 0, 0) { results.add(it) }
        ImageTranscoder.transcodeImage(app, image(photo), 0, 0, 0) { results.add(it) }

        assertEquals(2, results.size)
        assertNull(results[0])
        assertNotNull(results[1])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Suppress("UNCHECKED_CAST")
    fun aPhotoStoredTurnedAQuarterIsCastTurnedByItsOrientation() {
        val app = RuntimeEnvironment.getApplication() as UniversalApplication
        awaitTranscodeFolder()
        // A 16x8 photo, red on its left half and blue on its right, whose media-store row says 90 degrees.
        val photo = File(app.filesDir, "sideways.jpg")
        val picture = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawRect(0f, 0f, 8f, 8f, Paint().apply { color = Color.RED })
            drawRect(8f, 0f, 16f, 8f, Paint().apply { color = Color.BLUE })
        }
        photo.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val item = ImageItem(2L, photo.name, "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            "Camera", 16, 8, Uri.fromFile(photo), photo.path, 90, 0, 1_700_000_000)
        // As a cast to a Samsung TV starts it: the TV's rule, then the transcode on its own thread (run here).
        val session = MediaSession2(UniversalSession("tv", Any()))
        val player = CastPlayer<Any?, Any?>().apply {
            castImpl = CastPlaybackListener
            handler = Handler(Looper.getMainLooper())
        }
        val flag = ImageRuleFactory.SessionFlag().apply { isEnabled = true }
        val done = CastPlayer.PlayContext.TranscodeCallback("tv", player, session as MediaSession2<Any?>, item)
        TaskRunnable(item, HeicResizeRule(item, session), flag, done, 2).run()

        val sent = File(item.transcodedPath).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(8, sent.width)
        assertEquals(16, sent.height)
        // Turned a quarter clockwise: the red half is on top, the blue half below.
        assertEquals(Color.RED, nearest(sent.getPixel(4, 3)))
        assertEquals(Color.BLUE, nearest(sent.getPixel(4, 12)))
    }

    /** The transcode folder is set up on the factory's own thread. */
    private fun awaitTranscodeFolder() {
        repeat(100) { if (ImageRuleFactory.cacheDir == null) Thread.sleep(20) }
        Thread.sleep(200)
    }

    private fun nearest(pixel: Int) = if (Color.red(pixel) > Color.blue(pixel)) Color.RED else Color.BLUE
}
