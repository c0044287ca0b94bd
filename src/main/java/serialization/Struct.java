/*
 * A value that can fill itself from a Thrift protocol and write itself to one.
 */
package serialization;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

public interface Struct {
    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;
}
