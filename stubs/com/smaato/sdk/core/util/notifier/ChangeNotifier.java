// Stand-in for the Smaato SDK (an ad network, not served here): hands on a changing value; nothing changes here.
package com.smaato.sdk.core.util.notifier;

public final class ChangeNotifier {
    private ChangeNotifier() {}

    /** Told each new value. */
    public interface Listener {
        void onNextValue(Object value);
    }
}
