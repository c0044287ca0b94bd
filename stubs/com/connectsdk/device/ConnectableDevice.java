// Stands in for Connect SDK: one discovered device with the control services found for it.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice implements DeviceService.ConnectionListener {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String manufacturer;
    private long lastDetection;
    private final ConcurrentHashMap<String, DeviceService> services = new ConcurrentHashMap<String, DeviceService>();
    private final CopyOnWriteArrayList<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<ConnectableDeviceListener>();

    public ConnectableDevice() {
    }

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String modelNumber) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    public ConnectableDevice(ServiceDescription description) {
        update(description);
        this.id = description.getUUID();
    }

    public void update(ServiceDescription description) {
        ipAddress = description.getIpAddress();
        friendlyName = description.getFriendlyName();
        modelName = description.getModelName();
        modelNumber = description.getModelNumber();
        manufacturer = description.getManufacturer();
        lastDetection = description.getLastDetection();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUUID() { return id; }
    public String getIpAddress() { return ipAddress; }
    public String getFriendlyName() { return friendlyName; }
    public String getModelName() { return modelName; }
    public String getModelNumber() { return modelNumber; }
    public String getManufacturer() { return manufacturer; }
    public long getLastDetection() { return lastDetection; }

    public List<DeviceService> getServices() {
        return new ArrayList<DeviceService>(services.values());
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService service : services.values()) {
            if (name != null && name.equals(service.getServiceName())) return service;
        }
        return null;
    }

    public void addService(DeviceService service) {
        DeviceService old = services.put(service.getClass().getName(), service);
        if (old != null && old != service) old.setConnectionListener(null);
        service.setConnectionListener(this);
    }

    public void removeService(DeviceService service) {
        services.remove(service.getClass().getName());
        service.setConnectionListener(null);
    }

    public boolean hasServices() {
        return !services.isEmpty();
    }

    /** The service of the highest priority for the capability, or null. */
    @SuppressWarnings("unchecked")
    public <T extends CapabilityMethods> T getCapability(Class<T> controllerClass) {
        T best = null;
        CapabilityMethods.CapabilityPriorityLevel bestLevel = null;
        for (DeviceService service : services.values()) {
            T api = service.getAPI(controllerClass);
            if (api == null) continue;
            CapabilityMethods.CapabilityPriorityLevel level = service.getCapabilityLevel(controllerClass);
            if (best == null || (level != null && (bestLevel == null || level.getValue() > bestLevel.getValue()))) {
                best = api;
                bestLevel = level;
            }
        }
        return best;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        for (DeviceService service : services.values()) {
            if (!service.isConnected()) service.connect();
        }
    }

    /** Hands the key that the TV shows to every service of the device. */
    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : services.values()) service.sendPairingKey(pairingKey);
    }

    public void disconnect() {
        for (DeviceService service : services.values()) service.disconnect();
    }

    public boolean isConnected() {
        for (DeviceService service : services.values()) {
            if (service.isConnectable() && !service.isConnected()) return false;
        }
        return !services.isEmpty();
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
            json.putOpt("lastKnownIPAddress", ipAddress);
            json.putOpt("friendlyName", friendlyName);
            json.putOpt("modelName", modelName);
            json.putOpt("modelNumber", modelNumber);
            json.putOpt("manufacturer", manufacturer);
            json.put("lastDetection", lastDetection);
            JSONArray array = new JSONArray();
            for (DeviceService service : services.values()) array.put(service.toJSONObject());
            json.put("services", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    @Override
    public void onConnectionRequired(DeviceService service) {
    }

    @Override
    public void onConnectionSuccess(DeviceService service) {
        if (isConnected()) {
            for (ConnectableDeviceListener listener : listeners) listener.onDeviceReady(this);
        }
    }

    @Override
    public void onCapabilitiesUpdated(DeviceService service, List<String> added, List<String> removed) {
        for (ConnectableDeviceListener listener : listeners) listener.onCapabilityUpdated(this, added, removed);
    }

    @Override
    public void onDisconnect(DeviceService service, Error error) {
        for (ConnectableDeviceListener listener : listeners) listener.onDeviceDisconnected(this);
    }

    @Override
    public void onConnectionFailure(DeviceService service, Error error) {
        ServiceCommandError commandError = error instanceof ServiceCommandError
                ? (ServiceCommandError) error : new ServiceCommandError(error == null ? null : error.getMessage());
        for (ConnectableDeviceListener listener : listeners) listener.onConnectionFailed(this, commandError);
    }

    @Override
    public void onPairingRequired(DeviceService service, DeviceService.ConnectScreen pairingType, Object pairingData) {
        for (ConnectableDeviceListener listener : listeners) listener.onPairingRequired(this, service, pairingType);
    }

    @Override
    public void onPairingSuccess(DeviceService service) {
    }

    @Override
    public void onPairingFailed(DeviceService service, Error error) {
        onConnectionFailure(service, error);
    }
}
