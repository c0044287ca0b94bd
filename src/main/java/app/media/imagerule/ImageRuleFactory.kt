/*
 * Chooses an image rule for a local media item from the kind of cast session it plays on. It also
 * holds a shared cache directory reference and a file deletion helper. Creating the object records
 * whether an external cache directory exists and starts a background thread running
 * TranscodeDirInitializer.
 */
package app.media.imagerule

import app.cast.CastChromecastSession
import app.cast.session.ConnectSdkSession
import app.cast.setup.UniversalSession
import app.firetv.FireTvSession
import com.dalvevan.universal.remote.UniversalApplication
import java.io.File
import media.cast.MediaSession2
import media.cast.PlaySession
import remote.common.media.local.LocalMediaItem

internal object ImageRuleFactory : PlaySession<UniversalSession>() {

    val hasExternalCache = UniversalApplication.get().externalCacheDir != null
    @JvmField
    var cacheDir: File? = null

    init {
        Thread(TranscodeDirInitializer()).start()
    }

    // Deletes the files below the given path; directories themselves are kept.
    @JvmStatic
    fun deleteRecursively(pathOrDirectory: File?) {
        // A null argument does nothing, and a directory whose listing returns null is skipped.
        // Each child is handled in its own call, so an exception on one child is printed and its
        // siblings are still visited. A failed delete returns false and is ignored.
        pathOrDirectory?.let { file ->
            try {
                if (file.isDirectory) {
                    file.listFiles()?.let { children ->
                        for (child in children) {
                            deleteRecursively(child)
                        }
                    }
                } else {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports running only once isEnabled has been set to true; it starts false.
     */
    class SessionFlag : PlaySession.Running<UniversalSession> {

        var isEnabled: Boolean = false

        override fun isRunning(): Boolean = isEnabled
    }

    fun createRule(
        mediaItem: LocalMediaItem,
        playSession: MediaSession2<UniversalSession>
    ): ImageRule? {
        val session = playSession.session.rawSession
        return when (session) {
            is FireTvSession -> NativeFormatRule(mediaItem, playSession)
            is ConnectSdkSession -> {
                // The rule is chosen by the ordinal of the device brand
                when (session.brand.ordinal) {
                    // Ordinals follow the declaration order of the brand enum, so reordering its
                    // constants changes which rule each device gets. Unlisted brands get null,
                    // meaning no rule.
                    0 -> WideFormatRule(mediaItem, playSession)
                    1, 7 -> HeicResizeRule(mediaItem, playSession)
                    3 -> LegacyFormatRule(mediaItem, playSession)
                    8 -> JpegDownscaleRule(mediaItem, playSession)
                    10 -> MimeTypeFixRule(mediaItem, playSession)
                    else -> null
                }
            }
            is CastChromecastSession -> {
                val device = session.rawDevice
                return when (device.brand.ordinal) {
                    9 -> HeicTiffRule(mediaItem, playSession)
                    else -> null
                }
            }
            else -> null
        }
    }

}
