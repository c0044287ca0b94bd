/*
 * Runs one HTTPS request for an AdRequest2 and hands the outcome back to it over two passes of
 * run(). The first pass claims the request by moving its state from QUEUED to PROCESSING and
 * fetches with attemptFetch, which calls executeRequest and then readBody or downloadToFile.
 * recoverFailure turns any failure into an error HttpResult, and the outcome is stored in
 * pendingResult and httpResponse. dispatch() then schedules the same task again, and that second
 * pass sees pendingResult set and calls deliverSuccess or deliverError.
 */
package app.ads4

import android.os.Build
import com.chartboost.sdk.internal.Model.CBError
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ScheduledExecutorService
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException

internal class HttpTask(
    val scheduler: ScheduledExecutorService,
    val requestTracker: EmptyHolder,
    val networkState: ConnectionChecker,
    val timer: EmptyMarker,
    val uiDispatcher: Scheduler,
    val request: AdRequest2,
    val errorReporter: SessionFilter
) : Runnable, Comparable<HttpTask> {
    /**
     * Null until the fetch pass ends; once it is set, the next run() delivers it instead of
     * fetching again.
     */
    private var pendingResult: HttpResult? = null
    /**
     * Raw response from the last attempt that got a status code; it stays null when the request
     * failed before that, and it is passed along with the result either way.
     */
    private var httpResponse: NetworkResponse2? = null
    /**
     * Each executeRequest call resets this to true; downloadToFile calls onDownloadStart only
     * while it is true and then clears it, so the start event fires at most once per attempt.
     */
    private var progressReported = true

    /**
     * Performs one attempt with the given connect and read timeout in milliseconds and returns the
     * status with the body bytes; the connection is disconnected on every exit path.
     */
    @Throws(IOException::class, KeyManagementException::class, NoSuchAlgorithmException::class)
    private fun executeRequest(adRequest: AdRequest2, timeout: Int): NetworkResponse2 {
        progressReported = true
        val header = adRequest.getHeaders()
        val headers = header.headers
        val httpsUrlConnection = URL(adRequest.url).openConnection() as? HttpsURLConnection
            ?: throw IOException("Invalid URL")
        // API 29 and above gets a TLSv1.3 context, older versions TLSv1.2; init with nulls uses
        // the platform's default key managers, trust managers and random source.
        val sslContext = if (Build.VERSION.SDK_INT >= 29) {
            SSLContext.getInstance("TLSv1.3")
        } else {
            SSLContext.getInstance("TLSv1.2")
        }
        sslContext.init(null, null, null)
        sslContext.createSSLEngine()
        httpsUrlConnection.sslSocketFactory = sslContext.socketFactory
        httpsUrlConnection.connectTimeout = timeout
        httpsUrlConnection.readTimeout = timeout
        httpsUrlConnection.useCaches = false
        httpsUrlConnection.doInput = true
        try {
            headers?.let {
                for (key in it.keys) {
                    httpsUrlConnection.addRequestProperty(key, it[key])
                }
            }
            httpsUrlConnection.requestMethod = adRequest.method.name
            // Headers and method are set before the body is written, because opening the output
            // stream connects, and request properties can no longer be changed after that.
            writeRequestBody(header, httpsUrlConnection)
            val start = System.nanoTime()
            // The time to the status code is recorded even when reading it throws.
            val responseCode = try {
                httpsUrlConnection.responseCode
            } finally {
                adRequest.requestResponseCodeNs = System.nanoTime() - start
            }
            val readStart = System.nanoTime()
            adRequest.requestResponseCodeNs = readStart - start
            // A code of -1 means the reply was not valid HTTP, and this ends in the IOException
            // below.
            if (responseCode != -1) {
                var byteArray = ByteArray(0)
                // Informational, 204 and 304 responses carry no body
                val noBody = (responseCode in 100..199) || responseCode == 204 || responseCode == 304
                try {
                    // A status that carries a body is written to request.file when one is set,
                    // leaving data empty, and is read into memory otherwise; for example, a 200
                    // with a file set returns data of size 0.
                    if (!noBody) {
                        val file = request.file
                        if (file != null) {
                            downloadToFile(httpsUrlConnection)
                        } else {
                            byteArray = readBody(httpsUrlConnection)
                        }
                    }
                    return NetworkResponse2(statusCode = responseCode, data = byteArray)
                } finally {
                    // Read time covers the body transfer and is recorded even if the transfer
                    // fails.
                    request.readDataNs = System.nanoTime() - readStart
                }
            }
            throw IOException("Could not retrieve response code from HttpsURLConnection.")
        } finally {
            httpsUrlConnection.disconnect()
        }
    }

    @Throws(IOException::class)
    private fun readBody(httpsUrlConnection: HttpsURLConnection): ByteArray {
        // getInputStream throws for error statuses such as 404, so the error stream is read
        // instead; that stream may be null, which gives an empty array.
        val inputStream = try {
            httpsUrlConnection.inputStream
        } catch (unused: IOException) {
            httpsUrlConnection.errorStream
        }
        try {
            if (inputStream == null) {
                return ByteArray(0)
            }
            val bufferedInputStream = BufferedInputStream(inputStream)
            val byteArrayOutputStream = ByteArrayOutputStream()
            return byteArrayOutputStream.use { output ->
                bufferedInputStream.copyTo(output)
                output.toByteArray()
            }
        } finally {
            // Close failures are ignored so that they do not replace the result or the original
            // exception.
            try {
                inputStream?.close()
            } catch (unused: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    private fun writeRequestBody(header: RequestHeaders, httpsUrlConnection: HttpsURLConnection) {
        val body: ByteArray? = header.body
        // Only a POST with a non-null body writes anything; other methods send headers only.
        if (AdRequest2.HttpMethod.POST != request.method || body == null) {
            return
        }
        httpsUrlConnection.doOutput = true
        // Fixed-length mode sends a Content-Length equal to the body size, for example 512 for a
        // 512-byte body, and streams the body without buffering it in the connection.
        httpsUrlConnection.setFixedLengthStreamingMode(body.size)
        header.contentType?.let {
            httpsUrlConnection.addRequestProperty("Content-Type", it)
        }
        httpsUrlConnection.outputStream.let {
            DataOutputStream(it).use { output ->
                output.write(body)
            }
        }
    }

    // Downloads into a ".tmp" file next to the destination, then renames it into place
    @Throws(IOException::class)
    private fun downloadToFile(httpsUrlConnection: HttpsURLConnection) {
        // The non-null assertion relies on executeRequest calling this only when request.file is
        // set.
        val destination = request.file!!
        val file = File(destination.parentFile, "${destination.name}.tmp")
        val isReportDownload = request is ReportDownloadRequest
        // For a ReportDownloadRequest the temp file must be freshly created; if it already exists,
        // the method returns without downloading or renaming.
        if (isReportDownload) {
            if (file.exists()) {
                return
            }
            if (!file.createNewFile()) {
                throw IOException("Video temp file was not created and doesn't exist")
            }
        }
        if (isReportDownload) {
            val requestUrl = request.url
            // contentLengthLong is -1 when the server sends no length.
            val contentLengthLong = httpsUrlConnection.contentLengthLong
            if (progressReported) {
                progressReported = false
                request.onDownloadStart(requestUrl, contentLengthLong)
            }
        }
        val inputStream = httpsUrlConnection.inputStream
        inputStream.use { input ->
            val fileOutputStream = FileOutputStream(file)
            fileOutputStream.use { output ->
                val buffer = ByteArray(8192)
                // Report downloads check between chunks that the temp file still exists, so
                // deleting it, as deleteTempFile does, stops the transfer with an IOException.
                if (request is ReportDownloadRequest) {
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        if (!file.exists()) throw IOException("Temp file was deleted during download")
                        output.write(buffer, 0, read)
                    }
                } else {
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                    }
                }
            }
        }
        // If the rename fails, the temp file is removed and the error is reported with a message
        // that says whether the removal also failed, then an IOException is thrown.
        if (!file.renameTo(destination)) {
            val deleted = file.delete()
            val message = if (deleted) {
                "Unable to move ${file.absolutePath} to ${destination.absolutePath}"
            } else {
                "Unable to delete ${file.absolutePath} after failing to rename to ${destination.absolutePath}"
            }
            errorReporter.filterEvent(AdError2(AdRequestState.ErrorKind.RESPONSE_DATA_WRITE_ERROR, message))
            throw IOException(message)
        }
    }

    /**
     * Only the temp file of a ReportDownloadRequest is removed here.
     */
    private fun deleteTempFile() {
        val file = request.file
        if (request is ReportDownloadRequest && file != null) {
            val tempFile = File(file.parentFile, "${file.name}.tmp")
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }

    /**
     * Wraps a status outside 200..299, for example 404, as a NETWORK_FAILURE result with the code
     * in its message.
     */
    private fun createHttpErrorResult(statusCode: Int): HttpResult {
        return HttpResult(
            value = null,
            error = CBError(
                CBError.OooO0OO_2.NETWORK_FAILURE,
                "Failure due to HTTP status code $statusCode"
            )
        )
    }

    /**
     * Exceptions from deleting the file or forwarding the error are swallowed, so this error path
     * cannot throw.
     */
    private fun reportError(errorKind: AdRequestState.ErrorKind, str: String) {
        try {
            deleteTempFile()
            errorReporter.filterEvent(AdError2(errorKind, str))
        } catch (e: Exception) {
        }
    }

    /**
     * A lower rank sorts first; the subtraction gives the sign, for example ranks 1 and 3 give -2.
     */
    override fun compareTo(other: HttpTask): Int {
        return request.priority.rank - other.request.priority.rank
    }

    private fun attemptFetch() {
        // Without connectivity no request is made, and the result is INTERNET_UNAVAILABLE.
        if (!NetworkUtils.isConnected(networkState.context)) {
            pendingResult = HttpResult(
                value = null,
                error = CBError(CBError.OooO0OO_2.INTERNET_UNAVAILABLE, "Internet Unavailable")
            )
            return
        }
        // On a timeout the request is retried once with a doubled timeout
        var timeout = 10000
        var retries = 0
        var lastException: Exception? = null
        // At most two attempts run, with retries at 0 and then 1: the first at 10000 ms and, after
        // a SocketTimeoutException, the second at 20000 ms. Other exceptions go straight to the
        // caller.
        while (true) {
            if (retries > 1) break

            try {
                val response = executeRequest(request, timeout)
                httpResponse = response
                // Only 2xx statuses are parsed; any other code becomes an HTTP error result.
                pendingResult = if (response.statusCode in 200..299) {
                    request.parse(response)
                } else {
                    createHttpErrorResult(response.statusCode)
                }
                return
            } catch (e: SocketTimeoutException) {
                timeout *= 2
                lastException = e
            }

            retries++
        }

        // This is reached only after both attempts timed out, so lastException holds the second
        // timeout.
        throw lastException!!
    }

    // Turns a failure into an error result; returns an exception only if that itself failed
    private fun recoverFailure(failure: Throwable): Throwable? {
        // All four types are IOException subclasses, which makes the cast below valid;
        // SocketTimeoutException counts here as an InterruptedIOException.
        val isNetworkError = failure is UnknownHostException
                || failure is InterruptedIOException
                || failure is SSLException
                || failure is SocketException

        try {
            if (isNetworkError) {
                val ex = failure as IOException
                // Connectivity is checked again so that an outage during the request is reported
                // as INTERNET_UNAVAILABLE rather than as a network failure.
                pendingResult = if (NetworkUtils.isConnected(networkState.context)) {
                    HttpResult(
                        value = null,
                        error = CBError(CBError.OooO0OO_2.NETWORK_FAILURE, ex.toString())
                    )
                } else {
                    HttpResult(
                        value = null,
                        error = CBError(CBError.OooO0OO_2.INTERNET_UNAVAILABLE, "Internet Unavailable")
                    )
                }
                reportError(AdRequestState.ErrorKind.DISPATCHER_EXCEPTION, ex.toString())
            } else {
                pendingResult = if (NetworkUtils.isConnected(networkState.context)) {
                    HttpResult(
                        value = null,
                        error = CBError(CBError.OooO0OO_2.MISCELLANEOUS, failure.toString())
                    )
                } else {
                    HttpResult(
                        value = null,
                        error = CBError(CBError.OooO0OO_2.INTERNET_UNAVAILABLE, "Internet Unavailable")
                    )
                }
                // Any other throwable, such as one from request.parse, is reported under
                // REQUEST_JSON_SERIALIZATION_ERROR.
                reportError(AdRequestState.ErrorKind.REQUEST_JSON_SERIALIZATION_ERROR, failure.toString())
            }
        } catch (e: Throwable) {
            return e
        }
        return null
    }

    /**
     * Re-runs this task for the delivery pass on the thread for its execution mode; for any other
     * mode nothing is scheduled.
     */
    private fun dispatch() {
        when (request.executionMode) {
            AdRequest2.ExecutionMode.UI -> uiDispatcher.schedule {
                run()
            }
            AdRequest2.ExecutionMode.BACKGROUND -> scheduler.execute(this)
            else -> {
            }
        }
    }

    override fun run() {
        // Second pass: the stored result is delivered, and exceptions thrown during delivery are
        // logged, not rethrown.
        pendingResult?.let { result ->
            try {
                val error = result.error
                if (error == null) {
                    request.deliverSuccess(result.value, httpResponse)
                } else {
                    request.deliverError(error, httpResponse)
                }
            } catch (e: Exception) {
                Logger2.error("deliver result: ", e)
            }
            return
        }

        val requestState = request.state
        val queued = AdRequest2.RequestState.QUEUED
        val processing = AdRequest2.RequestState.PROCESSING

        while (true) {
            // compareAndSet lets only one caller move the state from QUEUED to PROCESSING; the
            // loop tries again after a lost race while the state is still QUEUED, and returns once
            // the state is anything else, for example PROCESSING.
            if (requestState.compareAndSet(queued, processing)) {
                val start = System.nanoTime()
                var failure: Throwable? = null
                try {
                    attemptFetch()
                } catch (e: Throwable) {
                    failure = recoverFailure(e)
                } finally {
                    // Total time includes every attempt, the doubled-timeout retry among them.
                    request.totalNs = System.nanoTime() - start
                }
                // dispatch runs before any rethrow, so the second pass is scheduled even when
                // recoverFailure itself failed.
                dispatch()
                failure?.let {
                    throw it
                }
                return
            } else if (requestState.get() != queued) {
                return
            }
        }
    }
}
