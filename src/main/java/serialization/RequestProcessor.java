/*
 * Processes a request given input and output Thrift protocols and reports a boolean result.
 */
package serialization;

import com.amazon.whisperplay.thrift.TException;

import org.apache.thrift.protocol.TProtocol;

public interface RequestProcessor {
    boolean process(TProtocol in, TProtocol out) throws TException;
}
