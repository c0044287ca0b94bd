/*
 * Holds one ad asset's name, timestamp, position out of a total and pixel size; every field is
 * final and set once.
 */
package app.ads4;

/**
 * Metadata captured for one ad asset.
 */
public final class AdRecord {
    public final String name;
    public final long timestamp;
    public final int position;
    public final int total;
    public final int width;
    public final int height;

    /**
     * Argument order differs from field order: timestamp comes fourth, after position and total.
     */
    public AdRecord(String name, int position, int total, long timestamp, int width, int height) {
        this.name = name;
        this.timestamp = timestamp;
        this.position = position;
        this.total = total;
        this.width = width;
        this.height = height;
    }
}
