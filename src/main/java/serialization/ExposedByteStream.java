/*
 * ByteArrayOutputStream that exposes its internal buffer and byte count without copying; only the
 * first getCount bytes of getBuffer hold written data.
 */
package serialization;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream(final int size) {
        super(size);
    }

    public final byte[] getBuffer() {
        return this.buf;
    }

    public final int getCount() {
        return this.count;
    }
}
