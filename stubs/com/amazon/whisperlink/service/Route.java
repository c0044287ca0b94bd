// Stands in for the Amazon WhisperLink SDK: one way of reaching a device (its IPv4 address for the inet route).
package com.amazon.whisperlink.service;

public class Route {
    public String ipv4;
}
