/*
 * Four-level logging contract, each method taking a message and variable arguments.
 */
package logging;

public interface Logger2 {
    void d(String message, Object... args);

    void i(String message, Object... args);

    void w(String message, Object... args);

    void e(String message, Object... args);
}
