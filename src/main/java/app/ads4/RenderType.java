/*
 * Rendering kinds for ad content, each printing as its lowercase label through toString.
 */
package app.ads4;

public enum RenderType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String label;

    RenderType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
