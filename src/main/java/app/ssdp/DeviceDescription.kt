/*
 * Fetches a device description from its location URL during construction, keeps the raw XML and
 * lets DeviceDescriptionHandler fill the device fields while parsing. A failure to open the
 * connection is thrown out of the constructor. A read or parse failure is swallowed and leaves the
 * parsed fields unset.
 */
package app.ssdp

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.net.URL
import java.util.Scanner
import javax.xml.parsers.SAXParserFactory

class DeviceDescription(
    val searchTarget: String,
    val location: URL,
    val deviceUsn: String
) {
    var xmlContent: String = ""
    lateinit var host: String
    var friendlyName: String? = null
    var manufacturer: String? = null
    var modelNumber: String? = null
    var modelName: String? = null
    var udn: String? = null
    var productCapability: String? = null
    init {
        BufferedInputStream(location.openConnection().getInputStream())
            .use { bufferedInputStream ->
                // A description that cannot be read or parsed leaves the parsed fields unset
                try {
                    Scanner(bufferedInputStream)
                        .useDelimiter("\\A").use { scanner ->

                            xmlContent = if (scanner.hasNext()) {
                                scanner.next()
                            } else {
                                ""
                            }
                            // The handler writes friendlyName, manufacturer and the other fields
                            // directly into this object as it reaches each closing tag.
                            val deviceDescriptionHandler = DeviceDescriptionHandler(this)
                            val parserFactory = SAXParserFactory.newInstance()
                            // The description comes from a device on the network; external entities are not resolved
                            try {
                                parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                            } catch (e: Exception) {
                            }
                            val parser = parserFactory.newSAXParser()
                            parser.parse(
                                ByteArrayInputStream(xmlContent.toByteArray(Charsets.UTF_8)),
                                deviceDescriptionHandler
                            )
                            elementValues= HashMap()
                            elementValues?.putAll(deviceDescriptionHandler.elements)

                        }
                } catch (e: Exception) {
                }

            }
        // Falls back to an empty string if the URL reports no host.
        host = location.host ?: ""

    }

    var elementValues: HashMap<String, String>? = null

}
