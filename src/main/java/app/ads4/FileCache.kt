package app.ads4

import android.content.Context
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/** The SDK's file cache: one root folder with a sub-folder per kind of downloaded file. */
class FileCache(context: Context, val callbackRef: AtomicReference<*>) {
    /** The cache's folders, created when first read. */
    class Directories(val root: File) {
        val videoDirectory: File get() = File(root, "videos").also { it.mkdirs() }
        val templates: File get() = File(root, "templates").also { it.mkdirs() }

        fun getDirectory(): File = root.also { it.mkdirs() }
    }

    val settings = Directories(File(context.cacheDir, "adsdk"))

    /** The cached file names by folder, sent with ad requests as "cache_assets". */
    fun getLocation(): JSONObject = JSONObject().apply {
        settings.root.listFiles()?.filter { it.isDirectory }?.forEach { dir ->
            put(dir.name, JSONArray(dir.list()?.toList() ?: emptyList<String>()))
        }
    }

    /** True when every asset of the ad unit is on disk. */
    fun isCached(unit: AdUnit): Boolean =
        unit.assets.values.all { it.resolveFile(settings.root)?.exists() == true }

    companion object {
        /** Bytes taken by the files under [dir], sub-folders included. */
        @JvmStatic
        fun directorySize(dir: File?): Long =
            dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
    }
}
