// Stand-in for a media library's extractor factory interface (R8-merged into action.MultiTypeHandler, absent from the tree).
package extraction;

public interface ExtractorFactory {
    Extractor[] createExtractors();
}
