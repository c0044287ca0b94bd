/*
 * Holds one process-wide LogDispatcher, created lazily with double-checked locking. init builds it
 * with a single AndroidLogger at the given level, and later init calls keep the first dispatcher
 * and ignore their level. If nothing was initialized, getInstance logs an error and falls back to
 * init at WARNING.
 */
package app.log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public final class LogManager {
    public static final LogLevel DEFAULT_LEVEL = LogLevel.WARNING;
    public static volatile LogDispatcher instance;

    @NonNull
    public static LogDispatcher getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    Log.e(LogManager.class.getName(), "Logger was not initialized! Going to initialize with a default console log level");
                    init(LogManager.DEFAULT_LEVEL);
                }
            }
        }
        return instance;
    }

    public static void init(@NonNull final LogLevel logLevel) {
        Objects.requireNonNull(logLevel);
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    final LogDispatcher instance = new LogDispatcher();
                    final AndroidLogger e = new AndroidLogger(logLevel);
                    Objects.requireNonNull(e);
                    instance.sinks.add(e);
                    // The volatile field is assigned only after the sink is added, so readers
                    // never see a dispatcher without its logger.
                    LogManager.instance = instance;
                }
            }
        }
    }
}
