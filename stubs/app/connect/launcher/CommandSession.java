// Stands in for Connect SDK: the Samsung TV service before Tizen (2014 sets), which pairs by the PIN the TV shows over
// HTTP on port 8080 (/ws/apps/CloudPINPage, then /ws/pairing steps 0 to 2 through PairStep1Listener and
// PairStep2Listener, with RemoteSessionCrypto's hello and acknowledge) and keeps the last value a command set.
package app.connect.launcher;

import app.functional.RemoteSessionCrypto;

import brand.DeviceBrand;

import com.connectsdk.core.C;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

public class CommandSession extends DeviceService {
    /** Hears how a pairing ends. */
    public interface Listener {
        void onPairComplete();

        void onPairFailed(ServiceCommandError error);
    }

    public ConnectScreen pairingData = ConnectScreen.PIN_CODE;
    public String value;
    /** The request id the TV gave at the last pairing step. */
    public String pairRequestId = "";
    private String pin;

    /** Tells the app's connection listener how the pairing ended. */
    private final Listener pairListener = new Listener() {
        @Override
        public void onPairComplete() {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    if (connectionListener != null) connectionListener.onPairingSuccess(CommandSession.this);
                }
            });
        }

        @Override
        public void onPairFailed(ServiceCommandError error) {
            Util.runOnUI(new PairingFailedRunnable(CommandSession.this, error));
        }
    };

    public CommandSession(ServiceDescription description, ServiceConfig config) {
        super(description, config);
        pairingType = ConnectScreen.PIN_CODE;
    }

    /** Samsung TV before Tizen: answers the remote-control receiver search target; "Samsung" in its description marks it. */
    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("Samsung", "urn:samsung.com:device:RemoteControlReceiver:1", DeviceBrand.SAMSUNG_LEGACY);
    }

    public void applyValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** Has the TV show its PIN page; the app then asks the user for the PIN. */
    @Override
    public void connect() {
        request("POST", "/ws/apps/CloudPINPage", null, new ResponseListener<Object>() {
            @Override
            public void onError(ServiceCommandError error) {
                if (connectionListener != null) connectionListener.onConnectionFailure(CommandSession.this, error);
            }

            @Override
            public void onSuccess(Object object) {
                Util.runOnUI(new PairingRequiredRunnable(CommandSession.this));
            }
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        resetPairing();
    }

    /** Pairs with the PIN the TV shows; a first failure resets the pairing and runs it once more. */
    @Override
    public void sendPairingKey(String pairingKey) {
        pin = pairingKey;
        pair(false);
    }

    /** Forgets the session of the last pairing. */
    public void resetPairing() {
        pairRequestId = "";
        RemoteSessionCrypto.INSTANCE.clearSessionCtx();
        RemoteSessionCrypto.INSTANCE.setSessionId("");
    }

    /** Runs the pairing again with the same PIN; its failure ends the pairing. */
    public void retryPairing() {
        pair(true);
    }

    public void failPair(Listener listener, ServiceCommandError error) {
        listener.onPairFailed(error);
    }

    public void completePair(Listener listener) {
        listener.onPairComplete();
    }

    /** Step 0 opens the pairing; step 1 sends the hello made from the PIN, answered by the TV's own hello. */
    private void pair(final boolean shouldRetry) {
        request("GET", "/ws/pairing?step=0&type=1&" + ids(), null, new ResponseListener<Object>() {
            @Override
            public void onError(ServiceCommandError error) {
                new PairStep1Listener(shouldRetry, pairListener, CommandSession.this).onError(error);
            }

            @Override
            public void onSuccess(Object object) {
                request("POST", "/ws/pairing?step=1&" + ids(), RemoteSessionCrypto.INSTANCE.generateServerHello(pin),
                        new PairStep1Listener(shouldRetry, pairListener, CommandSession.this));
            }
        });
    }

    /** Step 2 sends the acknowledge of the TV's hello; the TV answers its own and the session id. */
    public static void startStep2(boolean autoConnect, Listener listener, CommandSession session) {
        session.request("POST", "/ws/pairing?step=2&" + session.ids(), "{\"auth_Data\":{\"auth_type\":\"SPC\",\"request_id\":\""
                + session.pairRequestId + "\",\"ServerAckMsg\":\"" + RemoteSessionCrypto.INSTANCE.generateServerAcknowledge() + "\"}}",
                new PairStep2Listener(autoConnect, listener, session));
    }

    /** The paired session is the connection: the service is ready. */
    public static void connectAfterPair(CommandSession session) {
        session.connected = true;
        session.reportConnected(true);
    }

    private String ids() {
        return "app_id=com.samsung.companion&device_id=" + C.b(6);
    }

    void request(String method, String path, String body, ResponseListener<?> listener) {
        ServiceCommand<ResponseListener<Object>> command = new ServiceCommand<>(this,
                "http://" + serviceDescription.getIpAddress() + ":8080" + path, body, listener);
        command.setHttpMethod(method);
        command.send();
    }
}
