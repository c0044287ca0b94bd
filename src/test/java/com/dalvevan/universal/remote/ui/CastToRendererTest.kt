package com.dalvevan.universal.remote.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.task.UniversalDeviceControl
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import device.ConnectionState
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
import org.robolectric.shadows.ShadowChoreographer
import tv.DlnaRendererTv
import tv.TvStandIns

/**
 * Casting from the Mirroring tab to the DLNA renderer stand-in, with media that the test puts into the media store.
 * Each test class runs in its own process with its own renderer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
abstract class CastFlow {

    /** One media-store row: a file the test writes, under images or video. */
    class Row(val id: Long, val name: String, val bytes: Int, val mime: String, val video: Boolean) {
        val file: File = File(System.getProperty("java.io.tmpdir"), "cast-test-$name").apply { writeBytes(ByteArray(bytes) { (it % 251).toByte() }) }
    }

    /** The media store's rows, answered under the "media" authority. */
    class MediaStoreRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val video = uri.pathSegments.contains("video")
            val cursor = MatrixCursor(arrayOf("_id", "_display_name", "_data", "mime_type", "bucket_display_name", "album",
                "duration", "date_added", "width", "height", "_size"))
            for (row in rows.filter { it.video == video }) {
                cursor.addRow(arrayOf(row.id, row.name, row.file.path, row.mime, "Camera", "Camera", 30_000L,
                    1_700_000_000 + row.id.toInt(), 640, 480, row.bytes))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        val rows = listOf(
            Row(1, "beach.jpg", 12_345, "image/jpeg", false),
            Row(2, "city.jpg", 23_456, "image/jpeg", false),
            Row(3, "clip.mp4", 54_321, "video/mp4", true),
        )
        val renderer = DlnaRendererTv("127.0.0.13", 0)

        /** Runs before the app starts, so its SSDP search reaches the renderer's responder. */
        @BeforeClass
        @JvmStatic
        fun startRenderer() {
            val ssdp = TvStandIns.start(0, listOf(renderer))
            SSDPDiscoveryProvider.searchAddress = "127.0.0.1"
            SSDPDiscoveryProvider.searchPort = ssdp.port()
        }
    }

    fun idleUntil(what: String, state: () -> Any? = { "" }, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
        fail("timed out: $what ${state()}")
    }

    fun shownWithSize(view: View) = view.isShown && view.width > 0 && view.height > 0

    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) } else emptyList()

    /** The app's start, the renderer found and connected, then the media browser for photos or videos. */
    fun openBrowser(photos: Boolean): Activity {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(MediaStoreRows::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("renderer listed") { UniversalDeviceControl.getAllDevices().any { it.name == "Living Room Renderer" } }
        val tv = UniversalDeviceControl.getAllDevices().first { it.name == "Living Room Renderer" }
        UniversalDeviceControl.connectDevice(tv)
        idleUntil("renderer connected") {
            UniversalDeviceControl.getAllDevices().any { it.id == tv.id && it.status == ConnectionState.CONNECTED }
        }

        // The Mirroring tab's page is not laid out on this host (the main screen's pager stays 0x0), so the browser
        // opens the way that tab's cast buttons open it once media access is granted.
        (main.binding as ActivityMainBinding).tabBottom.tabs[2].performClick()
        MediaBrowseActivity.start(main, photos, false) {}
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(MediaBrowseActivity::class.java, intent).setup().get()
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
    @Test
    fun twoPhotosCastInTurnFromTheBrowserAreFetchedByTheRendererFromTheAppsServer() {
        val browse = openBrowser(photos = true)
        val fetched = { renderer.received.filter { it.startsWith("fetched /") } }
        for (index in 0..1) {
            gridItems(browse)[index].performClick()
            idleUntil("photo ${index + 1} fetched", { renderer.received }) { fetched().size == index + 1 }
        }
        assertEquals(rows.filter { !it.video }.map { "${it.bytes}" }.toSet(), fetched().map { it.split(' ')[2] }.toSet())
        assertEquals(CastImageActivity::class.java.name, shadowOf(browse).nextStartedActivity?.component?.className)
    }
}
