// Stands in for Connect SDK: sends a key by the name the TV's protocol gives it.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface KeyValueControl extends CapabilityMethods {
    KeyValueControl getKeyValueControl();

    CapabilityPriorityLevel getKeyValueControlCapabilityLevel();

    void sendKeyValue(String value, ResponseListener<Object> listener);

    void openEManual();
}
