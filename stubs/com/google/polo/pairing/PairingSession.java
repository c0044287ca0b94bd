// Stand-in for Google's TV pairing library (not served): the pairing session never pairs: it reports failure to its listener.
package com.google.polo.pairing;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloWireInterface;

import java.util.ArrayList;
import java.util.List;

/** One pairing run over a pairing connection; this stand-in always ends it unpaired. */
public class PairingSession {
    /** Turns a typed hexadecimal code into its bytes, two digits a byte. */
    public static final class SecretEncoder {
        public byte[] decodeToBytes(String code) {
            if (code.length() % 2 != 0) throw new IllegalArgumentException("Odd number of hex digits");
            byte[] bytes = new byte[code.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }

    protected final PoloWireInterface wire;
    protected final PairingContext context;
    private final List<EncodingOption> inputEncodings = new ArrayList<>();
    private final List<EncodingOption> outputEncodings = new ArrayList<>();
    private final SecretEncoder encoder = new SecretEncoder();
    private byte[] secret;
    private boolean succeeded;

    protected PairingSession(PoloWireInterface wire, PairingContext context) {
        this.wire = wire;
        this.context = context;
    }

    public void addInputEncoding(EncodingOption option) {
        inputEncodings.add(option);
    }

    public void addOutputEncoding(EncodingOption option) {
        outputEncodings.add(option);
    }

    public SecretEncoder getEncoder() {
        return encoder;
    }

    public void setSecret(byte[] secret) {
        this.secret = secret;
    }

    public boolean hasSucceeded() {
        return succeeded;
    }

    public void teardown() {
        context.close();
    }

    /** Reports the session and its failure to the listener; returns whether it paired (never). */
    public boolean doPair(PairingListener listener) {
        listener.onSessionCreated(this);
        listener.onLogMessage(PairingListener.LogLevel.LOG_ERROR, "Pairing is not available");
        succeeded = false;
        listener.onSessionEnded(this);
        return false;
    }
}
