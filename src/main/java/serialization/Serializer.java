/*
 * Turns a Struct into bytes by having it write through a protocol bound to one reusable in-memory
 * buffer, which is cleared before each write and copied out after.
 */
package serialization;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public final class Serializer {
    public final ByteArrayOutputStream buffer;

    public final TProtocol protocol;

    public Serializer(final org.apache.thrift.protocol.TProtocolFactory protocolFactory) throws TException {
        this.buffer = new ByteArrayOutputStream();
        this.protocol = protocolFactory.getProtocol(new TIOStreamTransport(this.buffer));
    }

    public final byte[] serialize(final Struct struct) throws TException {
        // Reset first so bytes from an earlier call are not prepended; since buffer and protocol
        // are shared, one instance serves one caller at a time.
        this.buffer.reset();
        struct.write(this.protocol);
        // toByteArray copies, so the returned array is unaffected by later calls.
        return this.buffer.toByteArray();
    }
}
