/*
 * An immutable width and height pair with value semantics: equality compares both fields and
 * hashCode mixes both.
 */
package app.ads4;

public final class DisplaySize {
    public final int width;
    public final int height;

    public DisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DisplaySize)) {
            return false;
        }
        DisplaySize other = (DisplaySize) obj;
        if (this.width != other.width) {
            return false;
        } else {
            return this.height == other.height;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result is 31*width + height; for
        // example, (1080, 1920) gives 33480 + 1920 = 35400.
        int result = Integer.hashCode(this.width);
        return (result * 31) + Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisplaySize(width=");
        sb.append(this.width).append(", ");
        sb.append("height=").append(this.height).append(")");
        return sb.toString();
    }
}
