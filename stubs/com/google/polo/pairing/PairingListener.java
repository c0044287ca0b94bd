// Stand-in for Google's TV pairing library (not served): the phone's side of a PIN pairing over TLS, in this stand-in's own messages (both wire formats frame them alike).
package com.google.polo.pairing;

/** What a pairing session tells its caller. */
public interface PairingListener {
    enum LogLevel { LOG_DEBUG, LOG_INFO, LOG_ERROR }

    void onSessionCreated(PairingSession session);

    void onPerformInputDeviceRole(PairingSession session);

    void onPerformOutputDeviceRole(PairingSession session, byte[] challenge);

    void onSessionEnded(PairingSession session);

    void onLogMessage(LogLevel level, String message);
}
