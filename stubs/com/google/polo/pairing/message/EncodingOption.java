// Stands in for the Google TV pairing library (polo, not served): how the pairing code is shown and typed.
package com.google.polo.pairing.message;

public final class EncodingOption {
    /** The protocol's numbers of the encodings. */
    public enum EncodingType {
        ENCODING_UNKNOWN(0), ENCODING_ALPHANUMERIC(1), ENCODING_NUMERIC(2), ENCODING_HEXADECIMAL(3), ENCODING_QRCODE(4);

        public final int number;

        EncodingType(int number) {
            this.number = number;
        }
    }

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
