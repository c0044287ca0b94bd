package app.callbacks

object FileUtils {
    /**
     * The extension of a file path without its dot ("/a/IMG_1.HEIC" gives "HEIC"), or "" when the
     * name has none or the path is null.
     */
    @JvmStatic
    fun getExtension(path: String?): String {
        val name = path?.substringAfterLast('/') ?: return ""
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }
}
