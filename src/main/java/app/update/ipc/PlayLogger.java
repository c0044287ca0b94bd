package app.update.ipc;

import android.util.Log;

import java.util.Locale;

/**
 * Writes Play Core messages under the "PlayCore" log tag, each prefixed with this logger's own tag.
 * Formatting is skipped when the level is not loggable.
 */
public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public static String format(String tag, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        return tag + " : " + message;
    }

    public final void log(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", format(this.tag, message, args));
        }
    }

    public final void info(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(this.tag, message, args));
        }
    }

    public final void error(Throwable e, String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", format(this.tag, message, args), e);
        }
    }
}
