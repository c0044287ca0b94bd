/*
 * Exposes a single int through getValue.
 */
package serialization;

public interface IntValued {
    int getValue();
}
