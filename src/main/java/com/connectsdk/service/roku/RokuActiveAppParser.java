package com.connectsdk.service.roku;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a Roku active-app reply: the first app element gives the running app's id
 * (its id attribute) and name (its text). Both stay null when no app element appears.
 */
public class RokuActiveAppParser extends DefaultHandler {
    private String appId = null;
    private String appName = null;
    private boolean inApp = false;
    private final StringBuilder text = new StringBuilder();

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("app".equalsIgnoreCase(qName) && appName == null) {
            inApp = true;
            appId = attributes.getValue("id");
            text.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (inApp) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("app".equalsIgnoreCase(qName) && inApp) {
            inApp = false;
            appName = text.toString();
        }
    }
}
