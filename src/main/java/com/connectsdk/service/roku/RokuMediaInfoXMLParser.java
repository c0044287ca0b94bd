/*
 * Collects media player status from an XML document through SAX callbacks into plain string
 * fields. startElement copies attributes of the player, format, plugin and error elements.
 * characters gathers text into a shared buffer, and endElement moves that text into position,
 * duration, status_message or is_live. The getters return these raw strings, or null for anything
 * the document never supplied.
 */
package com.connectsdk.service.roku;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RokuMediaInfoXMLParser extends DefaultHandler {
    private String playerState = null;
    private String playerError = null;
    private String audioFormat = null;
    private String videoFormat = null;
    private String videoRes = null;
    private String container = null;
    private String duration = null;
    private String position = null;
    private String statusMessage = null;
    private String errorMsg = null;
    private String isLive = null;

    private String pluginId = null;
    private String pluginName = null;

    /**
     * Text buffer shared by the three callbacks; it holds only the text seen since the most recent
     * start or end tag.
     */
    private String value = null;

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getErrorMsg() { return errorMsg; }

    public String getPlayerError() { return playerError; }

    public String getPlayerState() {
        return playerState;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoRes() {
        return videoRes;
    }

    public String getContainer() {
        return container;
    }

    public String getDuration() {
        return duration;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns the element's raw text rather than a boolean, and null if no is_live element was
     * parsed.
     */
    public String isLive() {
        return isLive;
    }

    public String getPluginId() {
        return pluginId;
    }

    @Override
    @NonNull
    public String toString(){
        // pluginName has no getter, so this string is the only place it is exposed.
        return "player id= " + pluginId + " name= " + pluginName
                + " state= " + playerState + " error= " + playerError
                + " audio= " + audioFormat + " video= " + videoFormat + " videoRes= " + videoRes + " container= " + container
                + " duration= " + duration + " position= " + position + " isLive= " + isLive;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Every non-empty text chunk is stored, including a one-character value such as "0".
        // If SAX splits the text, the chunks are joined.
        if (length > 0) {
            value = (value == null ? "" : value) + new String(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Names are compared against qName, so a namespace-prefixed tag such as x:position would
        // not match and its text is dropped.
        if ("position".equals(qName)){
            position = value;
        }
        else if ("duration".equals(qName)) {
            duration = value;
        } else if ("status_message".equals(qName)) {
            statusMessage = value;
        } else if ("is_live".equals(qName)) {
            isLive = value;
        }
        // Cleared after every end tag so one element's text is not assigned to a later element.
        // Whitespace between tags still sets it.
        value = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Discards whitespace buffered since the previous end tag, so an element's text starts
        // clean.
        value = null;
        if ("player".equals(qName)) {
            // getValue yields null for a missing attribute, so a second player element overwrites
            // both fields, with null if the attribute is absent.
            playerState = attributes.getValue("state");
            playerError = attributes.getValue("error");
        } else if ("format".equals(qName)) {
            audioFormat = attributes.getValue("audio");
            videoFormat = attributes.getValue("video");
            videoRes = attributes.getValue("video_res");
            container = attributes.getValue("container");
        } else if ("plugin".equals(qName)) {
            pluginId = attributes.getValue("id");
            pluginName = attributes.getValue("name");
        } else if ("error".equals(qName)) {
            errorMsg = attributes.getValue("verbose");
        }
    }

}
