// Stands in for Connect SDK: the TV's input sources (HDMI ...) and switching between them.
package com.connectsdk.service.capability;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

public interface ExternalInputControl extends CapabilityMethods {
    interface ExternalInputListListener extends ResponseListener<List<ExternalInputInfo>> {
    }

    ExternalInputControl getExternalInput();

    CapabilityPriorityLevel getExternalInputControlPriorityLevel();

    void launchInputPicker(Launcher.AppLaunchListener listener);

    void closeInputPicker(LaunchSession launchSession, ResponseListener<Object> listener);

    void getExternalInputList(ExternalInputListListener listener);

    List<ExternalInputInfo> getAllExternalInputList();

    void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener);
}
