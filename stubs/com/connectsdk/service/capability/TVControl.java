// Stands in for Connect SDK: the broadcast channels of a TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface TVControl extends CapabilityMethods {
    interface ChannelListListener extends ResponseListener<List<Object>> {
    }
}
