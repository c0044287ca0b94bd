/*
 * Contract for handling a command string together with its request, listener and callback.
 */
package app.ads4;

public interface CommandHandler {

    // region: Public Methods

    void handleCommand(AppRequest adComponent, String command, TrackingListener2 commands, AdRequestHandler2 callback) ;
}
