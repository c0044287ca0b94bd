/*
 * A timer task that renews event subscriptions. On each run it moves to a background thread and
 * sends a SUBSCRIBE request to the event URL of each service in the description. Each request
 * carries the stored subscription id for that service type and asks for a 300-second timeout. A
 * failure for one service is printed and the loop goes on to the next.
 */
package app.connect.launcher;

import com.connectsdk.service.DLNAService;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.provider.ssdp.Service;
import com.connectsdk.etc.helper.HttpConnection;

import java.net.URI;
import java.util.List;
import java.util.TimerTask;

public final class SubscribeTask extends TimerTask {
    public final DLNAService service;

    public SubscribeTask(DLNAService s) {
        super();
        service = s;
    }

    @Override
    public void run() {
        // The HTTP requests run through Util.runInBackground, so the network calls do not block
        // the timer thread.
        Util.runInBackground(new Runnable() {

            @Override
            public void run() {
                List services = service.serviceDescription.getServiceList();

                if (services != null) {
                    for (int i = 0; i < services.size(); i++) {
                        String serviceUuid = ((Service) services.get(i)).eventSubURL;
                        // buildPath joins "/" with the service's event URL. When it returns null,
                        // that service is skipped.
                        String serviceUriStr = DLNAService.buildPath("/", serviceUuid);

                        if (serviceUriStr != null) {
                            // The SID is the id stored for this service type. Under UPnP eventing,
                            // a SUBSCRIBE that carries an SID renews the subscription rather than
                            // creating a new one.
                            String uuid = service.subscriptionIds.get(((Service) services.get(i)).serviceType);
                            try {
                                // The URI uses the http scheme, host and port from the
                                // description, the built path, and empty user info, query and
                                // fragment.
                                HttpConnection connection = HttpConnection.newSubscriptionInstance(new URI("http", "", service.serviceDescription.getIpAddress(), service.serviceDescription.getPort(), serviceUriStr, "", ""));
                                connection.setMethod(HttpConnection.Method.SUBSCRIBE);
                                // The header value becomes "Second-300", asking for a 300-second
                                // subscription.
                                connection.setHeader("TIMEOUT", "Second-" + 300);
                                connection.setHeader("SID", uuid);
                                connection.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
        });
    }
}
