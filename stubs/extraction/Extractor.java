// Stand-in for a media library's container extractor type (R8-merged into action.MultiTypeHandler, absent from the tree).
package extraction;

public interface Extractor {
}
