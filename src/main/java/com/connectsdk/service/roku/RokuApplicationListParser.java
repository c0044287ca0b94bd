package com.connectsdk.service.roku;

import com.connectsdk.core.AppInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for a Roku installed-apps reply: each app element gives one AppInfo, its id from
 * the id attribute and its name from the element text.
 */
public class RokuApplicationListParser extends DefaultHandler {
    private final List<AppInfo> applicationList = new ArrayList<>();
    private AppInfo current = null;
    private final StringBuilder text = new StringBuilder();

    public List<AppInfo> getApplicationList() {
        return applicationList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("app".equalsIgnoreCase(qName)) {
            current = new AppInfo(attributes.getValue("id"));
            text.setLength(0);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (current != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("app".equalsIgnoreCase(qName) && current != null) {
            current.setName(text.toString());
            applicationList.add(current);
            current = null;
        }
    }
}
