package app.mirror5

import com.dalvevan.universal.remote.UniversalApplication
import fi.iki.elonen.NanoHTTPD
import java.io.IOException

/**
 * Serves the web receiver to the TV's browser from the app's assets: "/" is the home page, any
 * other path a file under the resource folder.
 */
class MirrorHttpServer(port: Int) : NanoHTTPD(port), MirrorController {
    var application: UniversalApplication? = null
    var webHomePagePath: String = ""
    var webResourcePath: String = ""

    /** Starts listening. */
    fun OooO0oO() {
        start(SOCKET_READ_TIMEOUT, false)
    }

    override fun OooO0oo() {
        stop()
    }

    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri.trimStart('/')
        val path = if (uri.isEmpty()) webHomePagePath else "$webResourcePath/$uri"
        val assets = application?.assets
            ?: return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "not ready")
        return try {
            val stream = assets.open(path)
            newChunkedResponse(Response.Status.OK, getMimeTypeForFile(path), stream)
        } catch (e: IOException) {
            newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found")
        }
    }
}
