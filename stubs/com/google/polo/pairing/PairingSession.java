// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.pairing;

import com.google.polo.pairing.message.EncodingOption;
import com.google.polo.wire.PoloWireInterface;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One pairing run over a pairing connection: request, options, configuration (the TV then shows its code), then the
 * typed code's secret. The code is a check byte and a nonce; the secret is the hash of both certificates' public keys
 * and the nonce, whose first byte must be the check byte.
 */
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

    /** The hash that both ends compute from the two certificates and the code's nonce. */
    public static byte[] secretHash(Certificate client, Certificate server, byte[] nonce) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(client.getPublicKey().getEncoded());
        digest.update(server.getPublicKey().getEncoded());
        digest.update(nonce);
        return digest.digest();
    }

    /** The first line of the request: what this session asks for; the client session names itself. */
    protected String requestText() {
        return "";
    }

    /** Runs the pairing with the TV; the listener is asked for the code the TV shows. Returns whether it paired. */
    public boolean doPair(PairingListener listener) {
        listener.onSessionCreated(this);
        succeeded = false;
        try {
            wire.exchange(PoloWireInterface.REQUEST, requestText().getBytes(StandardCharsets.UTF_8), PoloWireInterface.REQUEST_ACK);
            int symbols = inputEncodings.isEmpty() ? 4 : inputEncodings.get(0).getSymbolLength();
            byte[] options = ("input " + symbols).getBytes(StandardCharsets.UTF_8);
            wire.exchange(PoloWireInterface.OPTIONS, options, PoloWireInterface.OPTIONS);
            wire.exchange(PoloWireInterface.CONFIGURATION, options, PoloWireInterface.CONFIGURATION_ACK);
            listener.onPerformInputDeviceRole(this);
            if (secret == null || secret.length < 2) throw new IOException("No code typed");
            byte[] hash = secretHash(context.getClientCertificate(), context.getServerCertificate(),
                    Arrays.copyOfRange(secret, 1, secret.length));
            if (hash[0] != secret[0]) throw new IOException("The code does not match the TV's");
            wire.exchange(PoloWireInterface.SECRET, hash, PoloWireInterface.SECRET_ACK);
            succeeded = true;
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            listener.onLogMessage(PairingListener.LogLevel.LOG_ERROR, "Pairing failed: " + e);
        }
        listener.onSessionEnded(this);
        return succeeded;
    }
}
