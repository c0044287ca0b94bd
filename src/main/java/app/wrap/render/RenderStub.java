/*
 * Declares an empty final class with no members.
 */
package app.wrap.render;

public final class RenderStub {
}
