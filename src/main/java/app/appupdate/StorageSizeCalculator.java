package app.appupdate;

import android.content.Context;

import java.io.File;

/**
 * Holds a context and provides a recursive total of file sizes under a path.
 */
public final class StorageSizeCalculator {
    public final Context context;

    public StorageSizeCalculator(Context context) {
        this.context = context;
    }

    /**
     * A plain file returns its own length, and a directory returns the sum over its children,
     * found by recursion. If listFiles returns null, for example on an unreadable directory, that
     * directory counts as 0.
     */
    public static long directorySize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return 0;
        }
        int length = files.length;
        for (int i = 0; i < length; i++) {
            size += directorySize(files[i]);
        }
        return size;
    }
}
