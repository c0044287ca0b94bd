package app.common;

/**
 * Something that can be recycled; the video control's view holder extends it.
 */
public interface Recyclable {
}
