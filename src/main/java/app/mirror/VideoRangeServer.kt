/*
 * Serves files from the mirror's current output folder over HTTP through NanoHTTPD. A request with
 * a Range header gets a 206 partial response, and any other request gets a chunked 200. Paths
 * outside that folder get an empty 404. When dlnaEnabled is set, both kinds of response carry the
 * same DLNA streaming headers.
 */
package app.mirror

import com.dalvevan.m3u8mirror.M3U8MirrorManager
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream

class VideoRangeServer(port: Int) : NanoHTTPD(port) {
    /**
     * Read on every request, so changing it affects later responses without restarting the server.
     */
    @JvmField var dlnaEnabled = false

    override fun serve(
        uri: String,
        method: Method,
        headers: Map<String, String>,
        params: Map<String, String>,
        files: Map<String, String>,
    ): Response {
        // Only the files of the mirror's HLS folder are served.
        val folder = M3U8MirrorManager.currentUrl
        // Both paths are canonicalized and a separator is appended, so a sibling such as folder2,
        // or the folder itself, fails the prefix test. An empty currentUrl rejects every request.
        if (folder.isEmpty() || !File(uri).canonicalPath.startsWith(File(folder).canonicalPath + File.separator)) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
        }
        val range = headers["range"]

        if (range != null) {
            val fis = FileInputStream(uri)

            // Drops the "bytes=" prefix by its length, leaving a value such as "500-999" or
            // "-200".
            val rangeValue = range.trim().substring("bytes=".length)
            val fileLength: Long = fis.getChannel().size()
            val start: Long
            val end: Long

            if (rangeValue.startsWith("-")) {
                // A leading "-" asks for the last N bytes of the file
                start = (fileLength - rangeValue.substring("-".length).toLong()).coerceAtLeast(0L)
                // For a 1000-byte file, "-200" gives start 800 and end 999. A suffix longer than
                // the file clamps start to 0.
                end = fileLength - 1
            } else {
                val range = rangeValue.split("-").toTypedArray()
                start = range[0].toLong()
                // An open range such as "100-" runs to the last byte of the file.
                end = if (range.size > 1 && range[1].isNotEmpty()) {
                    range[1].toLong()
                } else {
                    fileLength - 1
                }
            }

            val fileMaxIndex = fileLength - 1
            // An end past the file is clamped: "500-5000" on a 1000-byte file serves bytes 500 to
            // 999, which is 500 bytes. If start is then beyond the end, the request falls through
            // to the full 200 response below.
            val fixedEnd = if (end > fileMaxIndex) fileMaxIndex else end
            if (start <= fixedEnd) {
                fis.skip(start)
                val res: Response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "video/mp4", fis, fixedEnd - start + 1)
                res.addHeader("Content-Length", (fixedEnd - start + 1).toString())
                res.addHeader("Content-Range", "bytes $start-${fixedEnd}/${fileLength}")
                res.addHeader("Content-Type", "video/mp4")

                if (dlnaEnabled) {
                    res.addHeader("RealTimeInfo.DLNA.ORG", "DLNA.ORG_TLAG=*")
                    res.addHeader("TransferMode.DLNA.ORG", "Streaming")
                    res.addHeader("contentFeatures.dlna.org", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000")
                }
                return res
            }
        }

        // A HEAD request gets the headers with no body stream.
        val body = if (method == Method.HEAD) null else FileInputStream(uri)
        val res = newChunkedResponse(Response.Status.OK, "video/mp4", body)

        if (dlnaEnabled) {
            res.addHeader("RealTimeInfo.DLNA.ORG", "DLNA.ORG_TLAG=*")
            res.addHeader("TransferMode.DLNA.ORG", "Streaming")
            res.addHeader("contentFeatures.dlna.org", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000")
        }

        return res
    }
}
