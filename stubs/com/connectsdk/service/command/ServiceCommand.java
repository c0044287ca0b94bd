// Stands in for Connect SDK: one request to a device service, sent through the service that made it.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class ServiceCommand<T> {
    protected DeviceService service;
    protected String target;
    protected Object payload;
    protected ResponseListener<Object> responseListener;
    protected String httpMethod = "POST";
    protected Map<String, String> headers = new HashMap<String, String>();

    @SuppressWarnings("unchecked")
    public ServiceCommand(DeviceService service, String target, Object payload, ResponseListener<?> listener) {
        this.service = service;
        this.target = target;
        this.payload = payload;
        this.responseListener = (ResponseListener<Object>) listener;
    }

    public void send() {
        service.sendCommand(this);
    }

    public DeviceService getService() { return service; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public Object getPayload() { return payload; }
    public void setPayload(Object payload) { this.payload = payload; }
    public ResponseListener<Object> getResponseListener() { return responseListener; }
    public String getHttpMethod() { return httpMethod; }
    public void setHttpMethod(String httpMethod) { this.httpMethod = httpMethod; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
}
