/*
 * Declares an attribute that reports validity, its type, and a readable, replaceable value.
 */
package reflect.annotations;

public interface AnnotationAttribute {
    public abstract boolean isValid();

    public abstract Class getType();

    public abstract Object getValue();

    public abstract void setValue(Object newValue);
}
