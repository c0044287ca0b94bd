// Stand-in for Compose's movable-content state reference (a runtime internal, R8-merged into OverlayPermissionCheck's kind 0): the app builds OverlayPermissionCheck only with kind 1, so none is ever created.
package app.compose.runtime;

public final class ContentReference {
    private ContentReference() {}

    public ContentBlock<Object> content;
    public Object locals;
    public Object parameter;
}
