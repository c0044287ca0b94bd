/*
 * Immutable record of a numeric code plus name, version, vendor and description strings. The
 * constructor takes version before vendor, unlike the field order.
 */
package app.ads4;

public final class Metadata2 {

    public final int code;
    public final String name;
    public final String vendor;
    public final String version;
    public final String description;

    public Metadata2(int code, String name, String version, String vendor, String description) {
        this.name = name;
        this.version = version;
        this.vendor = vendor;
        this.description = description;
        this.code = code;
    }
}
