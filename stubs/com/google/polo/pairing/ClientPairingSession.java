// Stands in for the Google TV pairing library (polo, not served): the pairing run of the phone, which types the code the TV shows.
package com.google.polo.pairing;

import com.google.polo.wire.PoloMessage;
import com.google.polo.wire.PoloWireInterface;

public class ClientPairingSession extends PairingSession {
    private final String serviceName;
    private final String clientName;
    private final boolean newProtocol;

    public ClientPairingSession(PoloWireInterface wire, PairingContext context, String serviceName, String clientName, boolean newProtocol) {
        super(wire, context);
        this.serviceName = serviceName;
        this.clientName = clientName;
        this.newProtocol = newProtocol;
    }

    @Override
    protected PoloMessage pairingRequest() {
        return new PoloMessage(PoloMessage.PAIRING_REQUEST).add("service_name", 1, serviceName).add("client_name", 2, clientName);
    }
}
