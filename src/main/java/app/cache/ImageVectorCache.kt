/*
 * Maps a theme and resource id to a weakly held image vector with its configuration flags, so
 * unused vectors can be garbage-collected.
 */
package app.cache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import java.util.HashMap

class ImageVectorCache {
    @JvmField
    val entries = HashMap<Key, WeakReference<ImageVectorEntry>>()

    data class Key(
        val theme: Resources.Theme,
        val id: Int,
    )

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int,
    )
}
