/*
 * Declares an empty final class, so only the implicit constructor exists.
 */
package reflect.annotations;

public final class AnnotationRegistry {
}
