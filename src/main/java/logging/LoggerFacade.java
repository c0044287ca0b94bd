/*
 * Static front for an optional Logger2; only debug and warn are forwarded.
 */
package logging;

public final class LoggerFacade {

    public static final LoggerFacade INSTANCE = new LoggerFacade();

    public Logger2 logger;

    public static void debug(final String message, final Object... params) {
        // Reading the field once means a concurrent reset to null cannot cause a
        // NullPointerException between check and call; while unset, messages are discarded.
        final Logger2 local = INSTANCE.logger;
        if (local != null) {
            local.d(message, params);
        }
    }

    public static void warn(final String message, final Object... params) {
        final Logger2 local = INSTANCE.logger;
        if (local != null) {
            local.w(message, params);
        }
    }
}
