// Stand-in for a library's data loader listener (R8-merged into AndroidDataHelper, absent from the tree).
package loader;

public final class DataLoader {
    private DataLoader() {}

    public interface Listener {
        void onResult(LoadResult result);
    }
}
