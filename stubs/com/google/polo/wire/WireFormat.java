// Stand-in for Google's TV pairing library (not served): the pairing session never pairs: it reports failure to its listener.
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

/** The two wire formats of the pairing channel. */
public enum WireFormat {
    JSON, PROTOCOL_BUFFERS;

    public PoloWireInterface getWireInterface(PairingContext context) {
        return new PoloWireInterface(this, context);
    }
}
