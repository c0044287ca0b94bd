/*
 * Base for log outputs. Each sink holds a non-null threshold level, and subclasses decide which
 * levels pass and how a message is written.
 */
package app.log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public abstract class LogSink {
    public final LogLevel level;

    public LogSink(@NonNull final LogLevel logLevel) {
        Objects.requireNonNull(logLevel);
        this.level = logLevel;
    }

    public abstract boolean isLoggable(@NonNull final LogLevel logLevel);

    public abstract void println(@NonNull final LogLevel logLevel, @NonNull final String message);
}
