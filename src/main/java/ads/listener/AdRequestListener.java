/*
 * Event listener that additionally receives callback events.
 */
package ads.listener;

import app.ads4.CallbackEvent;

public interface AdRequestListener extends AdEventListener {
    void addCallback(CallbackEvent event);
}
