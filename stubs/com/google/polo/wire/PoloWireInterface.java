// Stands in for the Google TV pairing library (polo, not served): sends and reads pairing messages in one wire format.
package com.google.polo.wire;

import java.io.IOException;

public interface PoloWireInterface {
    void sendMessage(PoloMessage message) throws IOException;

    /** Reads the next message; fails when the peer reports an error status or sends another type. */
    void readMessage(int expectedType) throws IOException;
}
