package app.consent

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.media.imagerule.ImageRuleFactory
import com.dalvevan.universal.remote.UniversalApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.common.media.local.image.ImageItem

/** Images made ready for casting: one whose file is gone does not stop the next from being made. */
@RunWith(RobolectricTestRunner::class)
class ImageTranscoderTest {

    @Test
    fun aRemovedImageGivesNothingAndTheNextImageIsStillTranscoded() {
        val app = RuntimeEnvironment.getApplication() as UniversalApplication
        // The transcode folder is set up on the factory's own thread.
        repeat(100) { if (ImageRuleFactory.cacheDir == null) Thread.sleep(20) }
        Thread.sleep(200)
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
}
