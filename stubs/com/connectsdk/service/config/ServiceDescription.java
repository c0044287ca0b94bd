// Stands in for Connect SDK: what discovery learnt about one device service (address, names, UPnP services).
package com.connectsdk.service.config;

import com.connectsdk.discovery.provider.ssdp.Service;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ServiceDescription {
    private String UUID;
    private String ipAddress;
    private int port;
    private String serviceID;
    private String serviceFilter;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private String locationXML;
    private String deviceMAC;
    private String secondProductCap;
    private List<Service> serviceList;
    private long lastDetection;

    public ServiceDescription() {
    }

    public ServiceDescription(String serviceFilter, String UUID, String ipAddress) {
        this.serviceFilter = serviceFilter;
        this.UUID = UUID;
        this.ipAddress = ipAddress;
    }

    public String getUUID() { return UUID; }
    public void setUUID(String uuid) { this.UUID = uuid; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getServiceID() { return serviceID; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public String getServiceFilter() { return serviceFilter; }
    public void setServiceFilter(String serviceFilter) { this.serviceFilter = serviceFilter; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getModelDescription() { return modelDescription; }
    public void setModelDescription(String modelDescription) { this.modelDescription = modelDescription; }
    public void setLocationXML(String locationXML) { this.locationXML = locationXML; }
    public String getDeviceMAC() { return deviceMAC; }
    public void setDeviceMAC(String deviceMAC) { this.deviceMAC = deviceMAC; }
    public String getSecondProductCap() { return secondProductCap; }
    public void setSecondProductCap(String secondProductCap) { this.secondProductCap = secondProductCap; }
    public List<Service> getServiceList() { return serviceList; }
    public void setServiceList(List<Service> serviceList) { this.serviceList = serviceList; }
    public long getLastDetection() { return lastDetection; }
    public void setLastDetection(long lastDetection) { this.lastDetection = lastDetection; }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("filter", serviceFilter);
            json.putOpt("ipAddress", ipAddress);
            json.putOpt("uuid", UUID);
            json.putOpt("friendlyName", friendlyName);
            json.putOpt("modelName", modelName);
            json.putOpt("modelNumber", modelNumber);
            json.putOpt("modelDescription", modelDescription);
            json.putOpt("manufacturer", manufacturer);
            json.putOpt("serviceId", serviceID);
            json.put("port", port);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
