/*
 * Log sink that writes to the Android system log under a fixed tag. It reports a level as loggable
 * only when it is at or above the sink's threshold. println splits a message at newlines and cuts
 * any longer line into pieces of at most 4000 characters, each written as a separate log call.
 */
package app.log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;
import com.smaato.sdk.core.util.Objects;

public final class AndroidLogger extends LogSink {
    private static final String TAG = "SmaatoSDK: ";

    public AndroidLogger(@NonNull final LogLevel logLevel) {
        super(logLevel);
    }

    @Override
    public final boolean isLoggable(@NonNull final LogLevel logLevel) {
        Objects.requireNonNull(logLevel);
        // Compares by enum declaration order, so levels declared at or after the threshold pass.
        return logLevel.ordinal() >= this.level.ordinal();
    }

    // Logs each line separately, splitting lines longer than 4000 characters.
    @Override
    public final void println(@NonNull final LogLevel logLevel, @NonNull final String str) {
        Objects.requireNonNull(logLevel);
        Objects.requireNonNull(TAG);
        Objects.requireNonNull(str);
        Objects.requireNonNull(TAG);
        final int length = str.length();
        int num = 0;
        // An empty message logs nothing, while an empty line between two newlines is logged as an
        // empty string.
        while (num < length) {
            // Character code 10 is the newline; when no newline follows, the rest of the string is
            // the final line.
            int num2 = str.indexOf(10, num);
            if (num2 == -1) {
                num2 = length;
            }
            do {
                // Example: a 9000-character line starting at 0 gives the chunks 0–4000, 4000–8000
                // and 8000–9000.
                final int min = Math.min(num2, num + 4000);
                final String substring = str.substring(num, min);
                int n = 0;
                switch (logLevel) {
                    case DEBUG: {
                        // These are the android.util.Log priorities DEBUG 3, INFO 4, WARN 5 and
                        // ERROR 6.
                        n = 3;
                        break;
                    }
                    case INFO: {
                        n = 4;
                        break;
                    }
                    case WARNING: {
                        n = 5;
                        break;
                    }
                    case ERROR: {
                        n = 6;
                        break;
                    }
                    default:
                        throw new IllegalArgumentException("Unknown level: " + logLevel);
                }
                Log.println(n, TAG, substring);
                // The chunk reached the end of the line; skipping one character steps past the
                // newline so it is not logged.
                if (min >= num2) {
                    num = min + 1;
                    break;
                }
                // The line continues, so the next chunk starts exactly where this one ended.
                num = min;
            } while (true);
        }
    }
}
