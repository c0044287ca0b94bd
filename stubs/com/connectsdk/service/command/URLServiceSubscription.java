// Stands in for Connect SDK: a subscription to one command URL of a service.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class URLServiceSubscription<T> extends ServiceCommand<T> implements ServiceSubscription<T> {
    private final List<T> listeners = new ArrayList<T>();

    public URLServiceSubscription(DeviceService service, String uri, Object payload, ResponseListener<?> listener) {
        super(service, uri, payload, listener);
    }

    public void subscribe() {
        send();
    }

    @Override
    public void unsubscribe() {
        service.unsubscribe(this);
    }

    @Override
    public T addListener(T listener) {
        listeners.add(listener);
        return listener;
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    @Override
    public List<T> getListeners() {
        return listeners;
    }
}
