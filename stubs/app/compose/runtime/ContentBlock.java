// Stand-in for Compose's movable content (a runtime internal): only held by ContentReference, which is never created.
package app.compose.runtime;

public final class ContentBlock<P> {
    private ContentBlock() {}
}
