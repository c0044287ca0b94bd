// Stand-in for a library's value converter (R8-merged into action.MultiTypeHandler, absent from the tree): only its mapper interface is used.
package adapters;

public final class Converter {
    private Converter() {}

    public interface Mapper {
        Object apply_2(Object value);
    }
}
