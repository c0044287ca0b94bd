/*
 * Writes a Thrift exception reply framed by a message begin and end, and appends a value and
 * suffix to a builder.
 */
package app.fling;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

public final class ThriftUtils {

    public static void writeException(TProtocol oprot, TMessage msgBegin, TApplicationException x, TProtocol seq) throws TException {
        // Begin, body and end are written in that order before the transport is flushed, so the
        // framed message goes out as one unit. The exception body is written to seq, not to oprot.
        oprot.writeMessageBegin(msgBegin);
        x.write(seq);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
    }

    /**
     * Appends to the caller's builder and returns all its text. For example, a builder holding
     * "t=" with 5 and 's' gives "t=5s".
     */
    public static String appendAndGet(StringBuilder sb, long value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
