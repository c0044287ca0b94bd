package app.ads4

import java.io.File

/** One asset of an ad unit: the folder it is cached under, its file name there and its url. */
class AdBody(@JvmField val placement: String, @JvmField val cacheKey: String, @JvmField val adUnitId: String) {
    /** The cached file under [baseDir], or null when the asset names no file. */
    fun resolveFile(baseDir: File?): File? =
        if (baseDir == null || cacheKey.isEmpty()) null else File(File(baseDir, placement), cacheKey)
}
