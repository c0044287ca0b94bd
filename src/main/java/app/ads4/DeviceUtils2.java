/*
 * Static helpers plus two abstract hooks for subclasses. One helper maps a float into six buckets.
 * The other reads every download in a Media3 DownloadIndex through its cursor and wraps each entry
 * with AdSdkUtils. Any failure during the read is rethrown unchanged.
 */
package app.ads4;

import android.app.UiModeManager;
import android.database.Cursor;

import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;

import java.util.ArrayList;

public abstract class DeviceUtils2 {
    public DeviceUtils2() {}

    /**
     * Buckets are 0 for exactly 0, then 1 below 0.25, 2 below 0.5, 3 below 0.75, 4 below 1, and 5
     * otherwise. For example, 0.6 gives 3, negative values give 1, and NaN fails every comparison
     * and gives 5.
     */
    public static final int volumeBucket(float f) {
        if (f == 0.0f) {
            return 0;
        }
        if (((double) f) < 0.25d) {
            return 1;
        }
        if (((double) f) < 0.5d) {
            return 2;
        }
        if (((double) f) < 0.75d) {
            return 3;
        }
        if (f < 1.0f) {
            return 4;
        }
        return 5;
    }

    public static final ArrayList queryAll(DownloadIndex repository) {
        try {
            // Media3 returns downloads in all states when the state list is empty.
            int[] noIds = new int[0];
            try (DownloadCursor it = repository.getDownloads(noIds)) {
                ArrayList entries = new ArrayList();
                // The cursor starts before the first row, so getPosition()+1 visits each row in
                // turn. The loop stops when moveToPosition returns false past the last row.
                while (it.moveToPosition(it.getPosition() + 1)) {
                    entries.add(AdSdkUtils.INSTANCE.wrapAsAdapter(it.getDownload()));
                }
                return entries;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, escapes unchanged after try-with-resources has
            // closed the cursor.
            throw rethrow(thrown);
        }
    }

    public static UiModeManager uiModeManager = null;

    public abstract boolean isEnabled(Object mirrorState);
    public abstract Object getValue(Object closeMediaCallback);

    public DeviceUtils2(int i) {}

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
