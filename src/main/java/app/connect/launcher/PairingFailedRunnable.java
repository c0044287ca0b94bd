/*
 * Tells a command session's connection listener that pairing failed, passing the session and the
 * stored error; nothing happens if no listener is set when it runs.
 */
package app.connect.launcher;

import com.connectsdk.service.command.ServiceCommandError;

public final class PairingFailedRunnable implements Runnable {
    public final CommandSession session;
    public final ServiceCommandError error;

    public PairingFailedRunnable(CommandSession session, ServiceCommandError error) {
        this.session = session;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.session.connectionListener != null) {
            this.session.connectionListener.onPairingFailed(this.session, this.error);
        }
    }
}
