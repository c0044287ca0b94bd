// Stand-in for Google's TV pairing library (not served): the pairing session never pairs: it reports failure to its listener.
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

/** A pairing connection read and written in one wire format. */
public final class PoloWireInterface {
    public final WireFormat format;
    public final PairingContext context;

    PoloWireInterface(WireFormat format, PairingContext context) {
        this.format = format;
        this.context = context;
    }
}
