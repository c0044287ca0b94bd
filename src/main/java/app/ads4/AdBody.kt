package app.ads4

import java.io.File
import org.json.JSONObject

/** One asset of an ad unit: the folder it is cached under, its file name there and its url. */
class AdBody(@JvmField val placement: String, @JvmField val cacheKey: String, @JvmField val adUnitId: String) {
    /** The cached file under [baseDir], or null when the asset names no file. */
    fun resolveFile(baseDir: File?): File? =
        if (baseDir == null || cacheKey.isEmpty()) null else File(File(baseDir, placement), cacheKey)

    companion object {
        /**
         * The assets a prefetch response lists for the web view template [version]: "assets" maps
         * each key to {"folder", "filename", "url"}, read under the version's object when the
         * response has one.
         */
        @JvmStatic
        fun parseAssets(json: JSONObject, version: String): HashMap<String, AdBody> {
            val assets = HashMap<String, AdBody>()
            val list = (json.optJSONObject(version) ?: json).optJSONObject("assets") ?: return assets
            for (key in list.keys()) {
                val asset = list.optJSONObject(key) ?: continue
                assets[key] = AdBody(asset.optString("folder"), asset.optString("filename"), asset.optString("url"))
            }
            return assets
        }
    }
}
