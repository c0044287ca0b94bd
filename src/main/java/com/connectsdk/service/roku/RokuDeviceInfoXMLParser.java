/*
 * Collects the text of each XML element into a map keyed by the element's qualified name, as a SAX
 * parser calls startElement, characters and endElement in document order. It then reads the
 * "software-version" entry from that map to decide whether the version is at least 11.5. The
 * shared value field carries text between those callbacks, so it only ever holds text of the
 * element currently being read.
 */
package com.connectsdk.service.roku;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RokuDeviceInfoXMLParser extends DefaultHandler {
    public String value = null;
    public HashMap<String, String> deviceInfo = new HashMap<String, String>();

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes) {
        value = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // One element's text may arrive in several characters calls, so each chunk is appended to
        // what came before rather than replacing it.
        value = (value == null ? "" : value) + new String(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName,
                           String qName) {

        // A repeated element name overwrites the earlier entry, and an element closing right after
        // a child stores only text seen since that child closed, often null.
        deviceInfo.put(qName, value);
        value = null;
    }

    public HashMap<String, String> getDeviceInfoMap() {
        return deviceInfo;
    }

    /**
     * True when the version is 11.5 or newer: a major part above 11, or 11 with a minor part of at
     * least 5. For example, "11.5.1", "12.0" and "13.1" give true, while "11", "11.4" and "10.9"
     * give false.
     */
    public boolean isVersionOf115() {
        String version = deviceInfo.get("software-version");
        boolean isVersionOf115 = false;

        if (version != null && !version.isEmpty()) {
            try {
                String[] importVersion = version.split("\\.");

                for (int n = 0; n < importVersion.length; n++) {
                    // A part that is not a plain number, such as "11a", throws here; the catch
                    // below then leaves the result false.
                    int tmpversion = Integer.parseInt(importVersion[n]);
                    switch (n) {
                        case 0: // major versions
                            if (tmpversion < 11) {
                                return isVersionOf115;
                            }
                            if (tmpversion > 11) {
                                return true;
                            }
                            break;
                        case 1: // minor versions
                            if (tmpversion >= 5) {
                                isVersionOf115 = true;
                            }
                            return isVersionOf115;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return isVersionOf115;
    }
}
