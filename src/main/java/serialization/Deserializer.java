/*
 * Fills a Struct from a byte array by wrapping the bytes in a stream transport, asking the factory
 * for a protocol over that transport and letting the struct read itself from it.
 */
package serialization;

import java.io.ByteArrayInputStream;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public final class Deserializer {
    public final org.apache.thrift.protocol.TProtocolFactory protocolFactory;

    public Deserializer(final org.apache.thrift.protocol.TProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    public final void deserialize(final Struct base, final byte[] array) throws TException {
        // A fresh stream, transport and protocol are built per call, so no read position or state
        // carries over between calls.
        final TProtocol protocol = this.protocolFactory.getProtocol(new TIOStreamTransport(new ByteArrayInputStream(array)));
        base.read(protocol);
    }
}
