// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

/** The two wire formats of the pairing channel. */
public enum WireFormat {
    JSON, PROTOCOL_BUFFERS;

    public PoloWireInterface getWireInterface(PairingContext context) {
        return new PoloWireInterface(this, context);
    }
}
