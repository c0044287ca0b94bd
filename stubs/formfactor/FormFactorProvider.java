// Stands in for Firebase's platform-info component (the app's form factor reported with its library versions): the detector it asks.
package formfactor;

import android.content.Context;

public final class FormFactorProvider {
    private FormFactorProvider() {
    }

    /** Names the device's form factor ("tv", "watch", "auto", "embedded", or "" for a phone or tablet). */
    public interface Detector {
        String detectFormFactor(Context context);
    }
}
