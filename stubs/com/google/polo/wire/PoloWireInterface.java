// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.wire;

import com.google.polo.pairing.PairingContext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A pairing connection read and written in one wire format. A message is its type, a status (200 when all is well)
 * and a payload of bytes; each side answers each message of the other in turn.
 */
public final class PoloWireInterface {
    public static final int REQUEST = 10, REQUEST_ACK = 11, OPTIONS = 20, CONFIGURATION = 30, CONFIGURATION_ACK = 31,
            SECRET = 40, SECRET_ACK = 41, STATUS_OK = 200, STATUS_BAD_SECRET = 402;

    public final WireFormat format;
    public final PairingContext context;

    PoloWireInterface(WireFormat format, PairingContext context) {
        this.format = format;
        this.context = context;
    }

    /** One message as it was read. */
    public static final class Message {
        public final int type, status;
        public final byte[] payload;

        Message(int type, int status, byte[] payload) {
            this.type = type;
            this.status = status;
            this.payload = payload;
        }
    }

    public static void write(OutputStream output, int type, int status, byte[] payload) throws IOException {
        DataOutputStream out = new DataOutputStream(output);
        out.writeInt(type);
        out.writeInt(status);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    public static Message read(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        int type = in.readInt(), status = in.readInt();
        byte[] payload = new byte[in.readInt()];
        in.readFully(payload);
        return new Message(type, status, payload);
    }

    /** Sends a message and reads the answer, which must be of the given type and well. */
    public byte[] exchange(int type, byte[] payload, int answerType) throws IOException {
        write(context.getOutputStream(), type, STATUS_OK, payload);
        Message answer = read(context.getInputStream());
        if (answer.type != answerType || answer.status != STATUS_OK) {
            throw new IOException("Pairing refused: message " + answer.type + ", status " + answer.status);
        }
        return answer.payload;
    }
}
