// Stands in for Connect SDK: a TV service that reaches the TV over a web socket once it connects.
package app.connect.launcher;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class ConnectionState extends DeviceService {
    /** When false, connectWebSocket here reports the service connected without a socket. */
    public boolean webSocketEnabled = true;

    public ConnectionState(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    @Override
    public void connect() {
        connectWebSocket();
    }

    public void connectWebSocket() {
        connected = true;
        reportConnected(true);
    }
}
