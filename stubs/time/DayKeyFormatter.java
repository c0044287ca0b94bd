// Stand-in for the app's day-key formatter merged into action.MultiActionFunction's preferences cleanup by R8 (absent from the tree): formats a time as its day ("yyyy-MM-dd") and names the preference holding the kept count.
package time;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DayKeyFormatter {
    /** The preference that stores how many day sets were kept. */
    public static final Preferences.Key<Long> todayKey = PreferencesKeys.longKey("today_kept_count");

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public String format(long timeMillis) {
        return format.format(new Date(timeMillis));
    }
}
