package app.connect.launcher

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.roku.RokuMediaInfoXMLParser
import java.io.ByteArrayInputStream
import javax.xml.parsers.SAXParserFactory

/** Takes a Roku's media-player reply and hands the parsed player state to request. */
class RokuMediaPlayerListener(val request: ResponseListener<Any?>, val requestId: String, val service: RokuService) : ResponseListener<Any?> {
    override fun onSuccess(response: Any?) {
        val content = RokuService.decodeContent(service, RokuService.matchResponse(service, response, "query-media-player", requestId))
        if (content != null) {
            try {
                val parser = RokuMediaInfoXMLParser()
                SAXParserFactory.newInstance().newSAXParser().parse(ByteArrayInputStream(content), parser)
                Util.postSuccess(request, parser)
                return
            } catch (ignored: Exception) {
            }
        }
        Util.postError(request, ServiceCommandError("query media player failed: $response"))
    }

    override fun onError(error: ServiceCommandError?) {
        Util.postError(request, error)
    }
}
