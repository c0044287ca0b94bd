/*
 * Runs one Bravia HTTP command on the calling thread and routes the outcome to the command's
 * response listener. It attaches the service's stored cookie and the command's own headers, sends
 * the payload only for POST, and while no cookie is stored yet captures the auth part of the
 * reply's Set-Cookie header so later commands send it back.
 */
package app.connect.launcher;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.Set;

public final class HttpCommandRunnable implements Runnable {
    public final BraviaService service;
    public final ExtendFromServiceCommand command;

    public HttpCommandRunnable(BraviaService service, ExtendFromServiceCommand command) {
        this.service = service;
        this.command = command;
    }

    @Override
    public void run() {
        final ExtendFromServiceCommand command = this.command;
        final BraviaService service = this.service;
        final Object payload = command.getPayload();

        try {
            final HttpConnection connection = HttpConnection
                    .newInstance(URI.create(command.getTarget()));

            if (!service.statusText.isEmpty()) {
                connection.setHeader("Cookie", service.statusText);
            }

            if (!command.getHeaders().isEmpty()) {
                for (final Map.Entry entry : (Set<Map.Entry>) command.getHeaders().entrySet()) {
                    connection.setHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // A payload on a non-POST command is not sent, and a POST without a payload keeps the
            // connection's default method.
            if (payload != null && command.getHttpMethod().equalsIgnoreCase("POST")) {
                connection.setMethod(HttpConnection.Method.POST);
                connection.setPayload(payload.toString());
            }

            connection.execute();
            final int responseCode = connection.getResponseCode();

            if (service.statusText.isEmpty()) {
                final String cookieHeader = connection.getResponseHeader("Set-Cookie");
                // Capture runs only while statusText is empty, so the first auth cookie sticks:
                // for "auth=abc; Path=/" the stored text is "auth=abc". A header without a
                // semicolon is not captured.
                if (cookieHeader != null && cookieHeader.contains(";")) {
                    try {
                        final String[] parts = cookieHeader.split(";");

                        for (final String part : parts) {
                            if (part.contains("auth=")) {
                                service.statusText = part;
                                break;
                            }
                        }
                    } catch (final Exception ignored) {
                    }
                }
            }

            // Only code 200 counts as success; any other status, even another 2xx, reaches the
            // listener as an error with the code and the error body.
            if (responseCode == 200) {
                Util.postSuccess(command.getResponseListener(), connection.getResponseString());
            } else {
                Util.postError(
                        command.getResponseListener(),
                        new ServiceCommandError(responseCode, connection.getErrorString()));
            }
        } catch (final IOException exception) {
            // I/O failures are reported with code 0 and the exception message.
            exception.printStackTrace();
            Util.postError(command.getResponseListener(),
                    new ServiceCommandError(0, exception.getMessage(), null));
        }
    }
}
