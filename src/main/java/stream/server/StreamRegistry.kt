package stream.server

import java.util.concurrent.ConcurrentHashMap

/**
 * The files and URLs that StreamWebServer serves, each under the key that its URL ends with.
 */
object StreamRegistry {
    /** How the server reads a source: a local file, a content:// URI or a remote URL it proxies. */
    enum class DeliveryMode { file, contentProvider, remoteUrL }

    /** The kind of receiver that fetches the stream; DLNA players get the DLNA headers. */
    enum class ProfileType { DLNA, WEB_OS, CHROMECAST, OTHER }

    class StreamEntry(
        val path: String,
        val profileType: ProfileType,
        val mimeType: String?,
        val headers: Map<String, String> = emptyMap()
    ) {
        val deliveryMode: DeliveryMode = when {
            path.startsWith("http://") || path.startsWith("https://") -> DeliveryMode.remoteUrL
            // Content URIs are registered behind a slash, which the server drops.
            path.startsWith("/content://") -> DeliveryMode.contentProvider
            else -> DeliveryMode.file
        }
    }

    private val entries = ConcurrentHashMap<String, StreamEntry>()

    /**
     * A stable key for a source: the hash of its path plus its extension, so a receiver can tell
     * the format from the URL.
     */
    fun encode(path: String): String {
        val name = path.substringAfterLast('/')
        val ext = if (name.contains('.')) "." + name.substringAfterLast('.') else ""
        return Integer.toHexString(path.hashCode()) + ext
    }

    /** Stores the entry under key and returns the key, the last part of the stream URL. */
    fun register(entry: StreamEntry, key: String): String {
        entries[key] = entry
        return key
    }

    fun find(key: String): StreamEntry? = entries[key]
}
