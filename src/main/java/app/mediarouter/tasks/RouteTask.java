/*
 * Runs one of two actions picked by the type passed to the constructor. Type 0 registers the
 * shared cast route listener on the shared MediaRouter for the shared route selector, all read
 * from CastProvider's static fields; any other type calls L3.L.
 */
package app.mediarouter.tasks;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.inmobi.media.L3;

public final class RouteTask implements Runnable
{
    public final int type;

    public RouteTask(final int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Registers the route callback once both selector and router exist
                final MediaRouteSelector routeSelector = CastProvider.routeSelector;
                // Both static fields must already be set; if either is null the task ends without
                // registering and nothing here retries.
                if (routeSelector != null) {
                    final MediaRouter mediaRouter = CastProvider.mediaRouter;
                    if (mediaRouter != null) {
                        // Flag value 1 is MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN, so routes
                        // are actively scanned for while this callback stays registered.
                        mediaRouter.addCallback(routeSelector, CastProvider.routeListener, 1);
                    }
                }
                return;
            }
            default: {
                L3.L();
                return;
            }
        }
    }
}
