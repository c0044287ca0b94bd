// Stand-in for the media library extractor that action.MultiTypeHandler's factory hands out (R8-renamed, absent from the tree): the app plays no local containers through it.
package extractors;

import extraction.Extractor;

public final class StreamExtractor implements Extractor {
}
