/*
 * Serves registered streams over HTTP with NanoHTTPD. Each request path is resolved through
 * StreamRegistry; unknown paths get 404, and any host listener may replace the response. Remote
 * URLs are proxied through HttpURLConnection, which forwards the client's range and the entry's
 * extra headers. Files and content URIs are read locally, with byte ranges answered as 206 and
 * other requests as 200. Every response gets the same CORS headers, plus DLNA headers for the DLNA
 * profile.
 */
package stream.server

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import app.util6.KeyLocks
import fi.iki.elonen.NanoHTTPD
import o0ooooo.OooOOo0_2
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class StreamWebServer constructor(private val streamHost: StreamHost, port: Int)
    : NanoHTTPD(port) {

    override fun serve(uri: String, method: NanoHTTPD.Method?, headers: Map<String, String>, parms: Map<String, String>?, files: Map<String, String>?): NanoHTTPD.Response {
        val requester = OooOOo0_2.Oooo(uri)
        // The lookup happens before the listeners run, so unregistered paths always get this 404
        // with an empty body.
        val location = StreamRegistry.find(requester) ?: return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "application/json;charset=UTF-8", "").also{
            Log.e("StreamWebServer", "requestFile result=404!!")
        }
        val mimeType: String? = location.mimeType
        val deliveryMode = location.deliveryMode
        val profileType = location.profileType
        val requestFile = location.path
        val extraHeaders = location.headers
        // The first listener that returns a response wins, and the stream is never opened; the
        // copy-on-write list can be iterated while listeners are added.
        streamHost.listeners.forEach {
            val response = it.interceptResponse()
            if (response != null)
                return response
        }
        // Read in lower case, the form NanoHTTPD gives header names.
        val range = headers["range"]
        var response: NanoHTTPD.Response
        if (deliveryMode == StreamRegistry.DeliveryMode.remoteUrL) {
            var mimeType = mimeType ?: ""
            var httpResponse: HttpURLConnection? = null
            // Any IOException here disconnects and clears the connection, so the code below sees
            // null and answers NOT_FOUND with no body.
            try {
                val url = URL(requestFile)
                httpResponse = url.openConnection() as HttpURLConnection
                httpResponse.setRequestMethod("GET")
                // Ten seconds to connect and five per read before an IOException.
                httpResponse.setConnectTimeout(10000)
                httpResponse.setReadTimeout(5000)
                httpResponse.setRequestProperty("Connection", "Keep-Alive")
                extraHeaders.let {
                    for ((key, value) in it) {
                        httpResponse.setRequestProperty(key, value)
                    }
                }
                // The client's range is set after the extra headers, so it replaces any range
                // entry among them.
                if (headers.containsKey("range"))
                    httpResponse.setRequestProperty("range", headers["range"])
                httpResponse.connect()
            } catch (e: IOException) {
                e.printStackTrace()
                httpResponse?.disconnect()
                httpResponse = null
            }
            // Upstream codes that have no NanoHTTPD Status, and the 0 from a failed connection,
            // fall back to NOT_FOUND.
            val responseCode = NanoHTTPD.Response.Status.lookup(httpResponse?.responseCode ?: 0)?: NanoHTTPD.Response.Status.NOT_FOUND
            // For codes of 400 or more the error stream is the body, since HttpURLConnection's
            // input stream throws for those.
            val inputStream =  if(method != NanoHTTPD.Method.HEAD)  (if ((httpResponse?.responseCode ?: 0) >= 400) httpResponse?.errorStream else httpResponse?.inputStream) else null
            // The upstream length is used when known, else -1 sends the body without a fixed
            // length, while HEAD gets no body.
            response = NanoHTTPD.newFixedLengthResponse(responseCode, mimeType, inputStream, if (method != NanoHTTPD.Method.HEAD) httpResponse?.getHeaderField("Content-Length")?.toLongOrNull() ?: -1 else 0)

            // Length and range headers are copied from upstream so a 206 keeps the upstream
            // offsets.
            if(httpResponse?.headerFields?.containsKey("Content-Length") == true){
                response.addHeader("Content-Length", httpResponse.headerFields["Content-Length"]?.get(0))
            }
            if (httpResponse?.headerFields?.containsKey("Content-Range") == true) {
                response.addHeader("Content-Range", httpResponse.headerFields["Content-Range"]?.get(0))
            }
            // HEAD reads no body, so the connection is released at once.
            if (method == NanoHTTPD.Method.HEAD) {
                httpResponse?.disconnect()
            }

            response.addHeader("Access-Control-Allow-Origin", "*")
            response.addHeader("Access-Control-Max-Age", "3628800")
            response.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")
            response.addHeader("Access-Control-Allow-Headers", "X-Requested-With,Authorization")
            if (profileType == StreamRegistry.ProfileType.DLNA) {
                addDlnaHeaders(response)
            }
                        return response
        }
        val mimeType1 = mimeType ?: ""
        var inputStream: FileInputStream? = null
        var length = "0"

        // In the local branch the stream is opened by delivery mode; modes other than content
        // provider and file give null.
        inputStream = openStream(deliveryMode, requestFile)
        length = inputStream?.channel?.size().toString()

        // For a 1000-byte file, bytes=-100 gives 900..999, bytes=200- gives 200..999, and
        // bytes=200-299 gives 200..299.
        if (range != null && range.trim().startsWith("bytes=")) {
            var startFrom: Long? = 0L
            var endAt: Long? = -1L
            val rangeValue = range.trim().substring("bytes=".length)
            val fileLength = inputStream?.channel?.size() ?: 0L
            // "-N" is taken as the last N bytes; "a-b" or "a-" as start and optional end
            if (rangeValue.startsWith("-")) {
                // A suffix longer than the file starts at 0; a non-numeric suffix makes the start
                // null.
                startFrom = rangeValue.substringAfter("-").toLongOrNull()?.let { (fileLength - it).coerceAtLeast(0L) }
                endAt = fileLength - 1
            } else {
                val parts = rangeValue.split("-")
                startFrom = parts[0].toLongOrNull()
                endAt = if (parts.size > 1 && parts[1].isNotEmpty()) parts[1].toLongOrNull() else fileLength - 1
            }
            // Unparsable or reversed ranges skip partial content and fall through to a full 200
            // response.
            if (startFrom != null && endAt != null && startFrom >= 0 && endAt >= startFrom) {
                var partialResponse: NanoHTTPD.Response? = null
                partialResponse = getPartialResponse(mimeType1, startFrom, endAt, fileLength, inputStream, profileType)

                if (partialResponse != null) {
                    return partialResponse
                }
            }
        }

        // HEAD closes the stream and sends no body, but the Content-Length below still reports the
        // file size.
        if(method == NanoHTTPD.Method.HEAD){
            inputStream?.close()
            response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType1, null, 0)
        } else {
            response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mimeType1, inputStream, inputStream?.channel?.size() ?: 0)
        }
        response.addHeader("Content-Length", length)
        response.addHeader("Access-Control-Allow-Origin", "*")
        response.addHeader("Access-Control-Max-Age", "3628800")
        response.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")
        response.addHeader("Access-Control-Allow-Headers", "X-Requested-With,Authorization")
        if (profileType == StreamRegistry.ProfileType.DLNA) {
            addDlnaHeaders(response)
        }

        return response
    }

    private fun openStream(deliveryMode: StreamRegistry.DeliveryMode, requestFile: String): FileInputStream? {
        return when (deliveryMode) {
            StreamRegistry.DeliveryMode.contentProvider -> {
                // Drops the first character of the path before parsing it as a URI and opens it
                // read-only; the auto-closing stream closes the descriptor along with it.
                val fileDescriptor = streamHost.application.contentResolver.openFileDescriptor(Uri.parse(requestFile.substring(1)),"r")!!
                ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor)
            }
            StreamRegistry.DeliveryMode.file -> {
                // Opening a file is synchronized on the object KeyLocks returns for this path.
                synchronized(KeyLocks.acquire(requestFile)) {
                    return FileInputStream(requestFile)
                }
            }
            else -> null
        }
    }

    /**
     * Adds three fixed DLNA headers and returns the same response.
     */
    private fun addDlnaHeaders(response: NanoHTTPD.Response): NanoHTTPD.Response {
        response.addHeader("RealTimeInfo.DLNA.ORG", "DLNA.ORG_TLAG=*")
        response.addHeader("TransferMode.DLNA.ORG", "Streaming")
       response.addHeader("contentFeatures.dlna.org", "DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000")
        return response
    }

    /**
     * With fileSize 1000, startFrom 900 and endAt 5000, the range clamps to 900..999, giving
     * length 100 and Content-Range bytes 900-999/1000. An empty file gives max -1, fails the check
     * and returns null, so serve answers 200.
     */
    private fun getPartialResponse(mimeType: String, startFrom: Long, endAt: Long, fileSize: Long, fis: FileInputStream?, profileType: StreamRegistry.ProfileType?): NanoHTTPD.Response? {
        val mime = mimeType.let { it }
        // Clamp the requested range to the end of the file
        val max = if (endAt > fileSize - 1) fileSize - 1 else endAt
        val start = if (startFrom > max) max else startFrom
        if (start >= 0 && start <= max) {
            val contentLength = max - start + 1
            // Skipping moves the stream to the start, so the response reads exactly contentLength
            // bytes from there.
            fis?.skip(start)
            val res = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mime, fis, contentLength)
            res.addHeader("Content-Length", "" + contentLength)
            res.addHeader("Content-Range", "bytes " + start + "-" + max + "/" + fileSize)
            res.addHeader("Access-Control-Allow-Origin", "*")
            res.addHeader("Access-Control-Max-Age", "3628800")
            res.addHeader("Access-Control-Allow-Methods", "GET, POST, PUT, OPTIONS")
            res.addHeader("Access-Control-Allow-Headers", "X-Requested-With,Authorization")

            if (profileType == StreamRegistry.ProfileType.DLNA) {
                addDlnaHeaders(res)
            }
            return res
        } else {
            Log.e("StreamWebServer", "requestFile getPartialResponse null!!")
            return null
        }
    }
}
