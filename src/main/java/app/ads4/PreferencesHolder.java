/*
 * Wraps one SharedPreferences instance in a final field set by the constructor.
 */
package app.ads4;

import android.content.SharedPreferences;

public final class PreferencesHolder {

    public final SharedPreferences prefs;

    public PreferencesHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
