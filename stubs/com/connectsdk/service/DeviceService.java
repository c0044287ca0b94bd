// Stands in for Connect SDK: the base of one control protocol of a device (connection state, capabilities, listener).
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.URLServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DeviceService implements DeviceServiceReachability.DeviceServiceReachabilityListener {

    public enum ConnectScreen {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    public interface ConnectionListener {
        void onConnectionRequired(DeviceService service);

        void onConnectionSuccess(DeviceService service);

        void onCapabilitiesUpdated(DeviceService service, List<String> added, List<String> removed);

        void onDisconnect(DeviceService service, Error error);

        void onConnectionFailure(DeviceService service, Error error);

        void onPairingRequired(DeviceService service, ConnectScreen pairingType, Object pairingData);

        void onPairingSuccess(DeviceService service);

        void onPairingFailed(DeviceService service, Error error);
    }

    public ServiceDescription serviceDescription;
    public ServiceConfig serviceConfig;
    protected DeviceServiceReachability mServiceReachability;
    public ConnectionListener connectionListener;
    public ConnectScreen pairingType = ConnectScreen.NONE;
    public boolean connected;
    protected boolean connectable = true;
    protected List<String> capabilities = new ArrayList<String>();

    public DeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        this.serviceDescription = serviceDescription;
        this.serviceConfig = serviceConfig;
        updateCapabilities();
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        return true;
    }

    public boolean isConnectable() {
        return connectable;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    /** Tells the listener on the main thread that the service is ready. */
    protected void reportConnected(boolean ready) {
        if (connectionListener == null) return;
        Util.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null) connectionListener.onConnectionSuccess(DeviceService.this);
            }
        });
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public String getServiceName() {
        return serviceDescription == null ? null : serviceDescription.getServiceID();
    }

    public ConnectScreen getPairingType() {
        return pairingType;
    }

    /** Services that pair by a key shown on the TV take it here. */
    public void sendPairingKey(String pairingKey) {
    }

    /** Sends an http command in the background and hands the reply body, or the failure, to its listener. */
    public void sendCommand(final ServiceCommand<?> command) {
        if (command.getTarget() == null || !command.getTarget().startsWith("http")) {
            Util.postError(command.getResponseListener(), new ServiceCommandError("no transport for " + command.getTarget()));
            return;
        }
        Util.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpConnection connection = HttpConnection.newInstance(URI.create(command.getTarget()));
                    connection.setMethod(HttpConnection.Method.valueOf(command.getHttpMethod()));
                    for (java.util.Map.Entry<String, String> header : command.getHeaders().entrySet())
                        connection.setHeader(header.getKey(), header.getValue());
                    if (command.getPayload() != null) connection.setPayload(command.getPayload().toString());
                    connection.execute();
                    int code = connection.getResponseCode();
                    if (code >= 200 && code < 300) Util.postSuccess(command.getResponseListener(), (Object) connection.getResponseString());
                    else Util.postError(command.getResponseListener(), new ServiceCommandError("HTTP " + code));
                } catch (Exception e) {
                    Util.postError(command.getResponseListener(), new ServiceCommandError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void unsubscribe(URLServiceSubscription<?> subscription) {
    }

    protected void updateCapabilities() {
    }

    public List<String> getCapabilities() {
        return capabilities;
    }

    public boolean hasCapability(String capability) {
        return capabilities.contains(capability);
    }

    public void setCapabilities(List<String> newCapabilities) {
        final List<String> removed = new ArrayList<String>(capabilities);
        removed.removeAll(newCapabilities);
        final List<String> added = new ArrayList<String>(newCapabilities);
        added.removeAll(capabilities);
        capabilities = new ArrayList<String>(newCapabilities);
        if (connectionListener != null && (!added.isEmpty() || !removed.isEmpty())) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null) connectionListener.onCapabilitiesUpdated(DeviceService.this, added, removed);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends CapabilityMethods> T getAPI(Class<?> clazz) {
        return clazz.isInstance(this) ? (T) this : null;
    }

    /** This service as the capability when it implements it, else null. */
    public <T extends CapabilityMethods> T getCapability(Class<T> controllerClass) {
        return controllerClass.isInstance(this) ? controllerClass.cast(this) : null;
    }

    public CapabilityPriorityLevel getCapabilityLevel(Class<? extends CapabilityMethods> clazz) {
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public void onLoseReachability(DeviceServiceReachability reachability) {
        if (connectionListener != null) connectionListener.onDisconnect(this, new ServiceCommandError("reachability lost"));
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            if (serviceDescription != null) json.put("description", serviceDescription.toJSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
