// Stands in for Connect SDK: the saved settings of one service of a device.
package com.connectsdk.service.config;

public class ServiceConfig {
    private String serviceUUID;

    public ServiceConfig(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public ServiceConfig(ServiceDescription description) {
        this(description.getUUID());
    }

    public String getServiceUUID() {
        return serviceUUID;
    }
}
