// Stands in for Connect SDK: the TV's channel (app) list and opening one of them.
package com.connectsdk.service.capability;

import app.channel.ChannelInfo;

import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface ChannelControl extends CapabilityMethods {
    ChannelControl getChannelControl();

    CapabilityPriorityLevel getChannelControlCapabilityLevel();

    List<ChannelInfo> getChannel();

    void setChannelListener(ResponseListener<List<ChannelInfo>> listener);

    void requestChannel();

    void openChannel(ChannelInfo channelInfo, ResponseListener<Object> listener);
}
