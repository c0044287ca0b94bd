// Stand-in for a library's releasable-resource interface (R8-merged into action.MultiTypeHandler, absent from the tree).
package adapters;

public interface Releasable {
    void release();
}
