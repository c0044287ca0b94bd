// Stands in for the Google TV pairing library (polo, not served): one pairing run — request, options, configuration, then the secret bound to the code the TV shows.
package com.google.polo.pairing;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloMessage;
import com.google.polo.wire.PoloWireInterface;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

public class PairingSession {
    public static final int ROLE_INPUT = 1;

    /** Turns the typed code into its bytes (hexadecimal codes: two digits a byte). */
    public static final class SecretEncoder {
        public byte[] decodeToBytes(String code) {
            String text = code.trim();
            if (text.length() % 2 != 0 || text.isEmpty()) throw new IllegalArgumentException("code needs an even number of hex digits");
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }

    protected final PoloWireInterface wire;
    protected final PairingContext context;
    protected final List<EncodingOption> inputEncodings = new ArrayList<>();
    protected final List<EncodingOption> outputEncodings = new ArrayList<>();
    private final SecretEncoder encoder = new SecretEncoder();
    private volatile byte[] alpha;
    private volatile boolean tornDown;
    private volatile boolean succeeded;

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

    public boolean hasSucceeded() {
        return succeeded;
    }

    /** Ends the session: the connection closes and a running doPair returns false. */
    public void teardown() {
        tornDown = true;
        context.close();
    }

    /**
     * Takes the code's bytes: the first byte checks the code, the rest is the nonce. The secret
     * is SHA-256 over both public keys (modulus, then exponent; client first) and the nonce, and
     * must start with the check byte, or the code was mistyped.
     */
    public void setSecret(byte[] code) throws NoSuchAlgorithmException {
        if (code.length < 2) throw new IllegalArgumentException("code too short");
        RSAPublicKey client = (RSAPublicKey) context.getClientCertificate().getPublicKey();
        RSAPublicKey server = (RSAPublicKey) context.getServerCertificate().getPublicKey();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(unsigned(client.getModulus()));
        digest.update(unsigned(client.getPublicExponent()));
        digest.update(unsigned(server.getModulus()));
        digest.update(unsigned(server.getPublicExponent()));
        digest.update(code, 1, code.length - 1);
        byte[] hash = digest.digest();
        if (hash[0] != code[0]) throw new IllegalArgumentException("the code does not match this pairing");
        alpha = hash;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int start = 0;
        while (start < bytes.length - 1 && bytes[start] == 0) start++;
        byte[] result = new byte[bytes.length - start];
        System.arraycopy(bytes, start, result, 0, result.length);
        return result;
    }

    private static PoloMessage encoding(EncodingOption option) {
        return new PoloMessage(0).add("type", 1, option.getType().number).add("symbol_length", 2, option.getSymbolLength());
    }

    private static List<PoloMessage> encodings(List<EncodingOption> options) {
        List<PoloMessage> result = new ArrayList<>();
        for (EncodingOption option : options) result.add(encoding(option));
        return result;
    }

    /** The first message: who asks to pair. */
    protected PoloMessage pairingRequest() {
        return new PoloMessage(PoloMessage.PAIRING_REQUEST);
    }

    /** Runs the pairing; the listener supplies the code. True once the TV accepted the secret. */
    public boolean doPair(PairingListener listener) {
        listener.onSessionCreated(this);
        boolean ok = false;
        try {
            wire.sendMessage(pairingRequest());
            wire.readMessage(PoloMessage.PAIRING_REQUEST_ACK);
            wire.sendMessage(new PoloMessage(PoloMessage.OPTIONS)
                    .add("input_encodings", 1, encodings(inputEncodings))
                    .add("output_encodings", 2, encodings(outputEncodings))
                    .add("preferred_role", 3, ROLE_INPUT));
            wire.readMessage(PoloMessage.OPTIONS);
            if (inputEncodings.isEmpty()) throw new IOException("no input encoding");
            wire.sendMessage(new PoloMessage(PoloMessage.CONFIGURATION)
                    .add("encoding", 1, encoding(inputEncodings.get(0)))
                    .add("client_role", 2, ROLE_INPUT));
            wire.readMessage(PoloMessage.CONFIGURATION_ACK);
            listener.onPerformInputDeviceRole(this);
            byte[] secret = alpha;
            if (secret != null && !tornDown) {
                wire.sendMessage(new PoloMessage(PoloMessage.SECRET).add("secret", 1, secret));
                wire.readMessage(PoloMessage.SECRET_ACK);
                ok = true;
            }
        } catch (IOException e) {
            if (!tornDown) listener.onLogMessage(PairingListener.LogLevel.LOG_ERROR, "pairing failed: " + e.getMessage());
        }
        succeeded = ok;
        listener.onSessionEnded(this);
        return ok;
    }
}
