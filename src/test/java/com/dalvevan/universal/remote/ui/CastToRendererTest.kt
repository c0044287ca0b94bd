package com.dalvevan.universal.remote.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.connect.WifiTvFlow
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.DlnaRendererTv
import tv.RokuTv

/**
 * Casting from the Mirroring tab to the DLNA renderer (or Roku) stand-in, with media that the test puts into the media
 * store, from the app's start. Each test class runs in its own process with its own TVs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
abstract class CastFlow : WifiTvFlow() {

    /** One media-store row: a file the test writes, under images or video, with its orientation in degrees. */
    class Row(val id: Long, val name: String, val bytes: Int, val mime: String, val video: Boolean, val orientation: Int = 0) {
        val file: File = File(System.getProperty("java.io.tmpdir"), "cast-test-$name").apply { writeBytes(ByteArray(bytes) { (it % 251).toByte() }) }
    }

    /** The media store's rows, answered under the "media" authority. */
    class MediaStoreRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val video = uri.pathSegments.contains("video")
            val cursor = MatrixCursor(arrayOf("_id", "_display_name", "_data", "mime_type", "bucket_display_name", "album",
                "duration", "date_added", "width", "height", "_size", "orientation"))
            for (row in rows.filter { it.video == video }) {
                cursor.addRow(arrayOf(row.id, row.name, row.file.path, row.mime, "Camera", "Camera", 30_000L,
                    1_700_000_000 + row.id.toInt(), 640, 480, row.bytes, row.orientation))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        val rows = mutableListOf(
            Row(1, "beach.jpg", 12_345, "image/jpeg", false),
            Row(2, "city.jpg", 23_456, "image/jpeg", false),
            Row(3, "clip.mp4", 54_321, "video/mp4", true),
        )
        val renderer = DlnaRendererTv("127.0.0.13", 0)

        /** Runs before the app starts, so its SSDP search reaches the TV's responder. */
        @BeforeClass
        @JvmStatic
        fun startTvs() = startTv(renderer)
    }

    fun idleUntil(what: String, state: () -> Any? = { "" }, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
        fail("timed out: $what ${state()}")
    }

    /** The main screen that openBrowser went through. */
    lateinit var main: MainActivity

    fun shownWithSize(view: View) = view.isShown && view.width > 0 && view.height > 0

    /** A tap at the view's centre, as a user gives it, once the view is shown with a size inside the window. */
    fun tap(view: View) {
        val seen = Rect()
        idleUntil("$view shown inside the window", { "${view.isShown} ${view.width}x${view.height} $seen" }) {
            shownWithSize(view) && view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height
        }
        val root = view.rootView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, seen.exactCenterX(), seen.exactCenterY(), 0))
        }
        idle()
    }

    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) } else emptyList()

    /** The next screen that a screen started, of the given class. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        idleUntil("${type.simpleName} started") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** From the app's start, the TV tapped on the connect screen, then the Mirroring tab's photo or video entry tapped, media
     * access allowed, and the media browser that opens. */
    fun openBrowser(photos: Boolean, tv: String = "Living Room Renderer"): Activity {
        Robolectric.setupContentProvider(MediaStoreRows::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main = mainFrom(connectFromTheStart(tv))
        idle(1000) // the connect broadcast takes the main screen back to its Remote tab 500 ms after it is sent
        (main.binding as ActivityMainBinding).tabBottom.tabs[2].performClick()
        idle(1000)
        tap(main.findViewById(if (photos) R.id.mirror_cast_photo else R.id.mirror_cast_video))
        // The system's permission screen opens, and storage is allowed there.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity?.action)
        val asked = shadowOf(main).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return next(main, MediaBrowseActivity::class.java)
    }

    /** The grid's item views (media rows only) once the browse screen has laid them out. */
    fun gridItems(browse: Activity): List<View> {
        var items = emptyList<View>()
        idleUntil("grid shows the media") {
            val grid = find(browse.window.decorView, RecyclerView::class.java).firstOrNull { it.isShown && it.adapter is remote.common.ui.BaseBindingRcvAdapter<*, *> }
            items = grid?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filter { it.findViewById<View>(R.id.album_img) != null } }
                ?: emptyList()
            items.isNotEmpty() && items.all { shownWithSize(it) }
        }
        return items
    }
}

class CastToRendererTest : CastFlow() {
    /** A photo picked after connecting on the connect screen reaches the renderer; the photo player opens laid out and
     * its next photo's key casts that photo. */
    @Test
    fun aPhotoPickedFromTheStartAndThePhotoPlayersNextKeyReachTheRenderer() {
        val browse = openBrowser(photos = true)
        val fetched = { renderer.received.filter { it.startsWith("fetched /") } }
        tap(gridItems(browse)[0])
        idleUntil("photo 1 fetched", { renderer.received }) { fetched().size == 1 }
        val player = next(browse, CastImageActivity::class.java)
        val page = { (player.findViewById<ViewPager2>(R.id.vp_images).getChildAt(0) as RecyclerView).getChildAt(0) }
        idleUntil("the photo page laid out") { page()?.let { shownWithSize(it) } == true }
        val strip = player.findViewById<RecyclerView>(R.id.rv_images)
        var nextKey: View? = null
        idleUntil("the next photo's key", { "index ${player.galleryIndex} of ${player.imageList.size}, strip ${strip.width}x${strip.height} ${strip.childCount}" }) {
            strip.scrollToPosition(player.galleryIndex + 1) // the strip scrolled to it, as a user does
            nextKey = strip.layoutManager!!.findViewByPosition(player.galleryIndex + 1)
            nextKey != null
        }
        tap(nextKey!!)
        idleUntil("photo 2 fetched", { renderer.received }) { fetched().size == 2 }
        assertEquals(rows.filter { !it.video }.map { "${it.bytes}" }.toSet(), fetched().map { it.split(' ')[2] }.toSet())
    }
}

class CastToRokuTest : CastFlow() {
    companion object {
        val roku = RokuTv()

        /** Shadows the renderer's start: this class's only TV is the Roku. */
        @BeforeClass
        @JvmStatic
        fun startTvs() = startTv(roku)
    }

    @Test
    fun aPhotoPickedFromTheStartReachesTheRoku() {
        val browse = openBrowser(photos = true, tv = "Roku Living Room")
        tap(gridItems(browse)[0])
        idleUntil("photo fetched", { roku.log }) { roku.log.any { it.startsWith("fetch /") } }
        val bytes = roku.log.first { it.startsWith("fetch /") }.substringAfterLast(' ')
        assertTrue(bytes, rows.any { !it.video && "${it.bytes}" == bytes })
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CastHeicToRendererTest : CastFlow() {
    /** A HEIC photo stored turned a quarter shows in the Mirroring tab's mini player turned by its orientation once it
     * is cast. */
    @Test
    fun aCastHeicPhotoIsTurnedByItsOrientationInTheMiniPlayer() {
        val heic = Row(4, "tower.heic", 34_567, "image/heic", false, orientation = 90).apply {
            file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        rows.add(heic)
        // The photo's bytes as the media store hands them out under its content address.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), heic.id)) { heic.file.inputStream() }
        val browse = openBrowser(photos = true)
        tap(gridItems(browse)[0]) // the newest photo comes first
        // The renderer takes JPEG, so the photo is made a JPEG first.
        idleUntil("the photo fetched", { renderer.received }) { renderer.received.any { it.startsWith("fetched /") } }
        val thumb = main.findViewById<View>(R.id.mirror_fragment_mini_player).findViewById<View>(R.id.media_thumb)
        idleUntil("the mini player's thumbnail turned", { thumb.rotation }) { thumb.rotation == 90f }
    }
}
