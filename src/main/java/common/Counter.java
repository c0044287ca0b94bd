package common;

/**
 * A context element that gives each coroutine context the value it stands for; the reduction
 * functions count such elements, find the first, and collect each one's value.
 */
public interface Counter {
    /** The value this element takes for the given context. */
    Object computeValue(Object context);
}
