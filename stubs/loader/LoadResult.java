// Stand-in for a library's load result (R8-merged, absent from the tree): only passed to DataLoader.Listener.
package loader;

public final class LoadResult {
    private LoadResult() {}
}
