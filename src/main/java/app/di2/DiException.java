/*
 * Unchecked exception that carries a message and, optionally, the cause of the failure.
 */
package app.di2;

public final class DiException extends RuntimeException {
    public DiException(String message) {
        super(message);
    }

    public DiException(String message, Throwable cause) {
        super(message, cause);
    }
}
