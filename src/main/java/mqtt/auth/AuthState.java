/*
 * Generic interface exposing a value of type P and a mapping from a byte array to a
 * TransactionHandle.TransactionCallback.
 */
package mqtt.auth;

import mqtt.transaction.TransactionHandle;

public interface AuthState<P> {
    P getValue();

    TransactionHandle.TransactionCallback encode(byte[] bytes);
}
