// Stands in for the Amazon WhisperLink SDK: a device with its routes by transport name ("inet" ...).
package com.amazon.whisperlink.service;

import java.util.HashMap;
import java.util.Map;

public class Device {
    public Map<String, Route> routes = new HashMap<String, Route>();
}
