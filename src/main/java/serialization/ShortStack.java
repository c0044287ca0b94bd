/*
 * Growable stack of shorts whose top sits at index size; push advances size before storing, so
 * push never writes index 0. toString prints the whole backing array with the top slot wrapped in
 * >> and <<.
 */
package serialization;

public final class ShortStack {
    public short[] values;
    public int size;

    public final void push(final short n) {
        // Grows when the next slot would fall past the end; with length 4 and size 3, the array
        // doubles to 8 before index 4 is written.
        if (this.values.length == this.size + 1) {
            final short[] values = new short[this.values.length * 2];
            System.arraycopy(this.values, 0, values, 0, this.values.length);
            this.values = values;
        }
        this.values[++this.size] = n;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("<ShortStack vector:[");
        for (int i = 0; i < this.values.length; ++i) {
            if (i != 0) {
                sb.append(" ");
            }
            // Marks the slot at size, which is the current top.
            if (i == this.size) {
                sb.append(">>");
            }
            sb.append(this.values[i]);
            if (i == this.size) {
                sb.append("<<");
            }
        }
        sb.append("]>");
        return sb.toString();
    }
}
