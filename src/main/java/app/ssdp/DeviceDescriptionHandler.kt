/*
 * SAX handler that collects each element's text and copies the known description fields into the
 * DeviceDescription it was given.
 */
package app.ssdp

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

internal class DeviceDescriptionHandler(val device: DeviceDescription) : DefaultHandler() {
    val elements=HashMap<String,String>()
    var currentText:String?=null

    override fun startElement(uri:String?, localName:String?, qName:String?, attributes: Attributes?)
    {
        currentText = null
    }

    override fun endElement(uri:String?, localName:String?, qName:String?)
    {
        if(qName==null){
            return
        }
        // Matches the qualified name exactly, prefix included, so sec:ProductCap must carry that
        // prefix and the other names must have none.
        if ("friendlyName" == qName)
        {
            device.friendlyName = currentText
        }
        else if ("manufacturer" == qName)
        {
            device.manufacturer = currentText
        }
        else if ("modelNumber" == qName)
        {
            device.modelNumber = currentText
        }
        else if ("modelName" == qName)
        {
            device.modelName = currentText
        }
        else if ("UDN" == qName)
        {
            device.udn = currentText
        }
        else if ("sec:ProductCap" == qName)
        {
            device.productCapability = currentText
        }

        // Every element, known or not, is recorded; a repeated name keeps the last value and an
        // element without text maps to an empty string.
        elements[qName] = currentText ?: ""
        currentText = null
    }

    /**
     * Text may arrive in several chunks, which are joined into currentText.
     */
    override fun characters (ch:CharArray?, start:Int, length:Int)
    {
        ch?:return
        if (currentText == null)
        {
            currentText = String(ch, start, length)
        }
        else
        {
            currentText += String(ch, start, length)
        }
    }
}
