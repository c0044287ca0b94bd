// Stand-in for Compose's boxed integer offset (the served IntOffset's packed value can't be read from Java).
package offsets;

public final class OffsetValue {
    /** x in the high 32 bits, y in the low 32 bits. */
    public final long packed;

    public OffsetValue(long packed) {
        this.packed = packed;
    }
}
