// Stand-in for ad SDK media options (R8-merged into a constructor of action.MultiTypeHandler, absent from the tree).
package app.ads2;

public final class MediaOptions {
    private MediaOptions() {}
}
