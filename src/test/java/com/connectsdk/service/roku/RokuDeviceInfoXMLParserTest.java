package com.connectsdk.service.roku;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;

/** A Roku's device-info reply tells whether its software is 11.5 or newer. */
public class RokuDeviceInfoXMLParserTest {

    private static RokuDeviceInfoXMLParser parse(String version) throws Exception {
        RokuDeviceInfoXMLParser parser = new RokuDeviceInfoXMLParser();
        String xml = "<device-info><friendly-device-name>Living Room</friendly-device-name><software-version>"
                + version + "</software-version></device-info>";
        SAXParserFactory.newInstance().newSAXParser()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), parser);
        return parser;
    }

    @Test
    public void softwareOfALaterMajorVersionIsNewerThan115() throws Exception {
        assertTrue(parse("11.5.0").isVersionOf115());
        assertTrue(parse("12.0.0").isVersionOf115());
        assertTrue(parse("13.1").isVersionOf115());
        assertFalse(parse("11.4.2").isVersionOf115());
        assertFalse(parse("10.9").isVersionOf115());
    }
}
