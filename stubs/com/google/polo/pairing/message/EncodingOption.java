// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.pairing.message;

/** How the pairing code is shown and typed: its symbols and their count. */
public final class EncodingOption {
    public enum EncodingType { ENCODING_HEXADECIMAL }

    private final EncodingType type;
    private final int symbolLength;

    public EncodingOption(EncodingType type, int symbolLength) {
        this.type = type;
        this.symbolLength = symbolLength;
    }

    public EncodingType getType() {
        return type;
    }

    public int getSymbolLength() {
        return symbolLength;
    }
}
