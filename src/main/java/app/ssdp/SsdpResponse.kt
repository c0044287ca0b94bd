/*
 * Parses a received SSDP datagram as HTTP-style text: the first line becomes statusLine and each
 * later name:value line becomes a headers entry with an upper-cased name.
 */
package app.ssdp

import java.net.DatagramPacket
import java.nio.charset.Charset

internal class SsdpResponse(val packet: DatagramPacket) {
    val headers = HashMap<String, String>()
    var statusLine: String = ""

    companion object {
        @JvmField val ASCII_CHARSET: Charset = Charset.forName("US-ASCII")
    }

    init {
        run {
            val content = packet.data ?: return@run
            if (content.size == 0) {
                return@run
            }
            val packetContent = String(packet.data, ASCII_CHARSET)
            val startOffset: Int
            val endl: Int
            // If a CRLF appears anywhere, it ends the status line; otherwise a bare LF does, and
            // text with neither leaves the response empty. For "HTTP/1.1 200 OK\r\n..." endl is 15
            // and headers start at 17.
            if (-1 != packetContent.indexOf("\r\n")) {
                endl = packetContent.indexOf("\r\n")
                startOffset = endl + 2
            } else if (-1 != packetContent.indexOf("\n")) {
                endl = packetContent.indexOf("\n")
                startOffset = endl + 1
            } else {
                return@run
            }
            statusLine = packetContent.substring(0, endl)
            var nextEndl: Int
            var nextStartOffset = startOffset
            while (nextStartOffset < packetContent.length) {
                val headerLine: String
                // A trailing line without a terminator is not parsed, and lines without a colon,
                // such as the blank line ending the headers, are skipped.
                if (-1 != packetContent.indexOf("\r\n", nextStartOffset)) {
                    nextEndl = packetContent.indexOf("\r\n", nextStartOffset)
                    headerLine = packetContent.substring(nextStartOffset, nextEndl)
                    nextStartOffset = nextEndl + 2
                } else if (-1 != packetContent.indexOf("\n", nextStartOffset)) {
                    nextEndl = packetContent.indexOf("\n", nextStartOffset)
                    headerLine = packetContent.substring(nextStartOffset, nextEndl)
                    nextStartOffset = nextEndl + 1
                } else {
                    return@run
                }
                val indexOffset = headerLine.indexOf(":")
                if (indexOffset == -1) {
                    continue
                }
                var headerName = headerLine.substring(0, indexOffset)
                if (!headerName.isEmpty()) {
                    // Only ASCII letters are upper-cased, independent of the default locale
                    val chars = headerName.toCharArray()
                    for (i in chars.indices) {
                        if (chars[i] in 'a'..'z') {
                            // Subtracting 32 maps a lower-case ASCII letter to upper case, e.g.
                            // 'a' (97) to 'A' (65), so "Cache-Control" becomes "CACHE-CONTROL".
                            chars[i] = chars[i] - 32
                        }
                    }
                    headerName = String(chars)
                }
                val value = headerLine.substring(indexOffset + 1).trim()
                // A repeated header keeps its last value.
                headers[headerName] = value
            }
        }
    }

}
