// Stands in for Connect SDK: a rule that may keep a found service out of the device list.
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

public interface DiscoveryFilterable {
    boolean willFilter(ServiceDescription description);
}
