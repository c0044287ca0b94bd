/*
 * Tells a command session's connection listener that pairing is required, passing the session's
 * pairing data and a null third argument, if a listener is set when it runs.
 */
package app.connect.launcher;

public final class PairingRequiredRunnable implements Runnable {
    public final CommandSession session;

    public PairingRequiredRunnable(CommandSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (this.session.connectionListener != null) {
            this.session.connectionListener.onPairingRequired(this.session,
                    this.session.pairingData, null);
        }
    }
}
