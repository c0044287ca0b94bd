// Stands in for Connect SDK: the TV's own description of itself.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface DeviceInfoControl extends CapabilityMethods {
    DeviceInfoControl getDeviceInfoControl();

    CapabilityPriorityLevel getDeviceInfoControlCapabilityLevel();

    void getDeviceInfo(ResponseListener<Object> listener);
}
