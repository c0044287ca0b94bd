package ads.listener;

import app.actions.CastHelper;

/**
 * Adds registration of a CastHelper callback to the base ad events.
 */
public interface AdRequestListener extends AdEventListener {
    void addCallback(CastHelper helper);
}
