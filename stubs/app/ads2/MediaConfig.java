// Stand-in for an ad SDK media configuration (R8-merged into a constructor of action.MultiTypeHandler, absent from the tree).
package app.ads2;

public final class MediaConfig {
    private MediaConfig() {}
}
