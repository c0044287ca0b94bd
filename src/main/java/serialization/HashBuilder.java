/*
 * Builds a hash code by starting at 17 and, for each appended value, multiplying by 37 and adding
 * that value's contribution; hashCode returns the running total. appendObject hashes arrays by
 * content, mixing primitive array elements one by one and recursing into object arrays, so nested
 * arrays are walked to any depth. The order of appends changes the result, and int overflow wraps
 * silently.
 */
package serialization;

public final class HashBuilder {
    /**
     * Seed value; a builder with nothing appended hashes to 17.
     */
    public int hash = 17;

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public final void appendBoolean(final boolean n) {
        this.hash *= 37;
        // true adds 0 and false adds 1; from 17, appendBoolean(true) gives 629 and
        // appendBoolean(false) gives 630.
        this.hash += (n ? 0 : 1);
    }

    public final void appendInt(final int n) {
        this.hash *= 37;
        this.hash += n;
    }

    public final void appendLong(final long n) {
        this.hash *= 37;
        // The int cast keeps the low half XORed with the high half; n = 1L << 32 contributes 1.
        this.hash += (int)(n ^ n >> 32);
    }

    public final void appendObject(final Object container) {
        // Null still applies the multiply step without adding, so a null in a sequence shifts the
        // result; from 17 it gives 629.
        if (container == null) {
            this.hash *= 37;
            return;
        }
        // An empty array of any type leaves the hash unchanged.
        if (container.getClass().isArray()) {
            final boolean b = container instanceof long[];
            if (b) {
                final long[] array = (long[])container;
                for (int length = array.length, i = 0; i < length; ++i) {
                    this.appendLong(array[i]);
                }
                return;
            }
            if (container instanceof int[]) {
                final int[] array2 = (int[])container;
                for (int length2 = array2.length, j = 0; j < length2; ++j) {
                    this.appendInt(array2[j]);
                }
                return;
            }
            if (container instanceof short[]) {
                final short[] array3 = (short[])container;
                for (int length3 = array3.length, k = 0; k < length3; ++k) {
                    // Same multiply-add step as appendInt, written inline; shorts are
                    // sign-extended.
                    final int hash = this.hash;
                    this.hash = hash * 37 + array3[k];
                }
                return;
            }
            if (container instanceof char[]) {
                final char[] array4 = (char[])container;
                for (int length4 = array4.length, l = 0; l < length4; ++l) {
                    final int hash2 = this.hash;
                    // Chars are zero-extended to int before being added.
                    this.hash = hash2 * 37 + array4[l];
                }
                return;
            }
            if (container instanceof byte[]) {
                final byte[] array5 = (byte[])container;
                for (int length5 = array5.length, n10 = 0; n10 < length5; ++n10) {
                    final int hash3 = this.hash;
                    // Bytes are sign-extended, so byte -1 adds -1.
                    this.hash = hash3 * 37 + array5[n10];
                }
                return;
            }
            if (container instanceof double[]) {
                final double[] array6 = (double[])container;
                for (int length6 = array6.length, n11 = 0; n11 < length6; ++n11) {
                    // Doubles are mixed through their raw bit pattern, so 0.0 and -0.0 hash
                    // differently.
                    this.appendLong(Double.doubleToLongBits(array6[n11]));
                }
                return;
            }
            if (container instanceof float[]) {
                final float[] array7 = (float[])container;
                for (int length7 = array7.length, n12 = 0; n12 < length7; ++n12) {
                    final int hash4 = this.hash;
                    // Floats likewise use their raw int bits, mixed in as a single int step.
                    this.hash = hash4 * 37 + Float.floatToIntBits(array7[n12]);
                }
                return;
            }
            if (container instanceof boolean[]) {
                final boolean[] array8 = (boolean[])container;
                for (int length8 = array8.length, n13 = 0; n13 < length8; ++n13) {
                    this.appendBoolean(array8[n13]);
                }
                return;
            }
            // Any other array is treated as an Object array, and each element goes back through
            // appendObject.
            final Object[] array9 = (Object[])container;
            for (int length9 = array9.length, n14 = 0; n14 < length9; ++n14) {
                this.appendObject(array9[n14]);
            }
            return;
        }
        // Non-array objects contribute their own hashCode.
        this.hash *= 37;
        this.hash += container.hashCode();
    }
}
