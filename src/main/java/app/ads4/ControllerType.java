/*
 * Three controller kinds; each prints as its lowercase value, for example JAVASCRIPT prints
 * "javascript".
 */
package app.ads4;

public enum ControllerType {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    private ControllerType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
