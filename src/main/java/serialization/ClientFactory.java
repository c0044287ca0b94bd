/*
 * Creates a client of a ServiceMarker subtype bound to the given Thrift protocol.
 */
package serialization;

import org.apache.thrift.protocol.TProtocol;

public interface ClientFactory<T extends ServiceMarker> {
    T getClient(final TProtocol protocol);
}
