/*
 * Holds the port, the web server bound to it, and the listeners that server consults before it
 * answers each request.
 */
package stream.server

import com.dalvevan.universal.remote.UniversalApplication
import fi.iki.elonen.NanoHTTPD
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.utils.DeviceUtils

class StreamHost(val application: UniversalApplication, val port: Int) {
    @JvmField
    val server: StreamWebServer = StreamWebServer(this, port)
    val listeners = CopyOnWriteArrayList<Listener>()

    fun getBaseUrl(application: UniversalApplication): String {
        return StringBuilder("http://").append(DeviceUtils.getIP(application)).append(":").append(port).toString()
    }

    interface Listener {
        fun interceptResponse(): NanoHTTPD.Response?
    }

}
