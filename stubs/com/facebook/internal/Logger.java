// Stand-in for the Facebook SDK (not rebuilt here): its logger; writes the formatted line to the Android log.
package com.facebook.internal;

import android.util.Log;
import com.facebook.LoggingBehavior;

public final class Logger {
    private Logger() {}

    public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
        Log.d(tag, behavior + ": " + String.format(format, args));
    }
}
