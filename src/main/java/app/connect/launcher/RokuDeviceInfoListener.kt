package app.connect.launcher

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.roku.RokuDeviceInfoXMLParser
import java.io.ByteArrayInputStream
import javax.xml.parsers.SAXParserFactory

/** Takes a Roku's device-info reply: the fields become the service's deviceInfo and go to listener. */
class RokuDeviceInfoListener(val listener: ResponseListener<Any?>?, val requestId: String, val service: RokuService) : ResponseListener<Any?> {
    override fun onSuccess(response: Any?) {
        val content = RokuService.decodeContent(service, RokuService.matchResponse(service, response, "query-device-info", requestId))
        if (content != null) {
            try {
                val parser = RokuDeviceInfoXMLParser()
                SAXParserFactory.newInstance().newSAXParser().parse(ByteArrayInputStream(content), parser)
                service.deviceInfo = parser.getDeviceInfoMap()
                Util.postSuccess(listener, service.deviceInfo)
                return
            } catch (ignored: Exception) {
            }
        }
        Util.postError(listener, ServiceCommandError("get device info failed: $response"))
    }

    override fun onError(error: ServiceCommandError?) {
        Util.postError(listener, error)
    }
}
