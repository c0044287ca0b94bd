/*
 * Declares accessors for a Class type and a java.lang.annotation.Annotation instance.
 */
package reflect.annotations;

import java.lang.annotation.Annotation;

public interface AnnotationInfo {
    public abstract Class getType();

    public abstract Annotation getAnnotation();
}
