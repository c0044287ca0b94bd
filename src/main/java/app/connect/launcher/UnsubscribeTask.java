/*
 * Cancels the event subscriptions of each service in the DLNA description. It sends UNSUBSCRIBE
 * with the stored SID to each service's event URL. The stored id is dropped only when the device
 * answers with HTTP 200.
 */
package app.connect.launcher;

import com.connectsdk.service.DLNAService;
import com.connectsdk.discovery.provider.ssdp.Service;
import com.connectsdk.etc.helper.HttpConnection;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;

public final class UnsubscribeTask implements Runnable {
    public final DLNAService service;

    public UnsubscribeTask(DLNAService s) {
        service = s;
    }

    @Override
    public void run() {
        List services = service.serviceDescription.getServiceList();

        if (services != null) {
            for (int i=0; i<services.size(); i++) {
                // When the path built from the event URL is null, that service is skipped.
                String serviceUriStr = DLNAService.buildPath("/", ((Service)services.get(i)).eventSubURL);

                if (serviceUriStr != null) {
                    // The SID is looked up by service type, the same key SubscribeTask uses.
                    String uuid = service.subscriptionIds.get(((Service)services.get(i)).serviceType);

                    try {
                        HttpConnection connection = HttpConnection.newSubscriptionInstance(new URI("http", "", service.serviceDescription.getIpAddress(), service.serviceDescription.getPort(), serviceUriStr, "", ""));
                        connection.setMethod(HttpConnection.Method.UNSUBSCRIBE);
                        connection.setHeader("SID", uuid);
                        connection.execute();

                        // The response code is read after execute. Any code other than 200 leaves
                        // the id in subscriptionIds.
                        int resp = connection.getResponseCode();
                        if (resp == HttpURLConnection.HTTP_OK) {
                            service.subscriptionIds.remove(((Service)services.get(i)).serviceType);
                        }
                    } catch (Exception e) {
                        // An exception for one service is printed, and the loop continues with the
                        // remaining services.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
