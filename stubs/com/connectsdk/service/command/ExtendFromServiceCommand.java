// Stands in for Connect SDK: a service command that carries its own HTTP headers and method.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class ExtendFromServiceCommand<T> extends ServiceCommand<T> {
    public ExtendFromServiceCommand(DeviceService service, String target, Object payload, ResponseListener<?> listener) {
        super(service, target, payload, listener);
    }
}
