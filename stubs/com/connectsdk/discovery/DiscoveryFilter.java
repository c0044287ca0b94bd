// Stands in for Connect SDK: which SSDP search target a service answers to and the word that marks its devices.
package com.connectsdk.discovery;

public class DiscoveryFilter {
    public final String serviceId;
    public final String serviceFilter;
    public final Object extra;

    public DiscoveryFilter(String serviceId, String serviceFilter, Object extra) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
        this.extra = extra;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }
}
