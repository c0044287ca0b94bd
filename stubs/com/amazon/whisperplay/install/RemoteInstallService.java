// Stands in for the Amazon Fling SDK: the app-install service that a Fire TV offers on the network.
package com.amazon.whisperplay.install;

public interface RemoteInstallService {
    String getName();

    String getUniqueIdentifier();
}
