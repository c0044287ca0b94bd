package mqtt.transaction;

/**
 * An MQTT exchange in progress.
 */
public interface TransactionHandle {
    /**
     * What an exchange runs once its data is in.
     */
    interface TransactionCallback {
    }
}
