/*
 * Declares an empty interface, so implementers take on no methods.
 */
package app.files;

public interface FileCallback {
}
