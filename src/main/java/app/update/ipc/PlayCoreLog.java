/*
 * Holds a single shared PlayLogger with a fixed tag, created when the class loads.
 */
package app.update.ipc;

public final class PlayCoreLog {

    public static final PlayLogger logger = new PlayLogger("PhoneskyVerificationUtils");
}
