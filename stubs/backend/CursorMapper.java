// Stand-in for a library's cursor-to-values mapper interface (R8-merged into AndroidDataHelper, absent from the tree).
package backend;

public interface CursorMapper {
    Object apply(Object cursor);
}
