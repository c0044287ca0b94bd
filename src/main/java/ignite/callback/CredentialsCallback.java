/*
 * Result callback for a credentials request: success with token and raw value, or failure reason.
 */
package ignite.callback;

public interface CredentialsCallback {

    void onCredentialsRequestSuccess(String token, String rawValue);

    void onCredentialsRequestFailed(String reason);
}
