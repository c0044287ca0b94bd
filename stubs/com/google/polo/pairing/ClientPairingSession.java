// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.pairing;

import com.google.polo.wire.PoloWireInterface;

/** The phone's side of a pairing: it types the code the TV shows. */
public class ClientPairingSession extends PairingSession {
    private final String serviceName;
    private final String clientName;

    public ClientPairingSession(PoloWireInterface wire, PairingContext context, String serviceName, String clientName, boolean newProtocol) {
        super(wire, context);
        this.serviceName = serviceName;
        this.clientName = clientName;
    }

    @Override
    protected String requestText() {
        return serviceName + "\n" + clientName;
    }
}
