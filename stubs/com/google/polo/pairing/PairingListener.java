// Stands in for the Google TV pairing library (polo, not served): what a pairing session tells its caller.
package com.google.polo.pairing;

public interface PairingListener {
    enum LogLevel { LOG_DEBUG, LOG_INFO, LOG_ERROR }

    void onSessionCreated(PairingSession session);

    /** The user reads the code on the TV: the listener hands it to session.setSecret, or tears down. */
    void onPerformInputDeviceRole(PairingSession session);

    void onPerformOutputDeviceRole(PairingSession session, byte[] challenge);

    void onSessionEnded(PairingSession session);

    void onLogMessage(LogLevel level, String message);
}
