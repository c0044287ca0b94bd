// Stand-in for a library's storage callback holder (R8-merged into AndroidDataHelper, absent from the tree).
package app.storage;

public final class StorageCallbacks {
    private StorageCallbacks() {}

    public interface Callback {
        void onError(Exception error);
    }
}
