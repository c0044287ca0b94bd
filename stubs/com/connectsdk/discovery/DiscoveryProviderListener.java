// Stands in for Connect SDK: what a discovery provider reports to the DiscoveryManager.
package com.connectsdk.discovery;

import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

public interface DiscoveryProviderListener {
    void onServiceAdded(DiscoveryProvider provider, ServiceDescription description);

    void onServiceRemoved(DiscoveryProvider provider, ServiceDescription description);

    void onServiceDiscoveryFailed(DiscoveryProvider provider, ServiceCommandError error);
}
