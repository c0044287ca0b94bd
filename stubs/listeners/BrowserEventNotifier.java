// Stand-in for the Smaato SDK (an ad network, not served here): hands an in-app browser's page event on; no browser opens here, so there is nothing to hand on.
package listeners;

import java.util.function.Consumer;

public final class BrowserEventNotifier implements Consumer<Object> {
    public final Object client;
    public final String value;

    public BrowserEventNotifier(Object client, String value) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void accept(Object listener) {}
}
