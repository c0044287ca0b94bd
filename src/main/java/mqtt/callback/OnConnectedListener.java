/*
 * Functional interface with one no-argument void method, so a lambda can implement it.
 */
package mqtt.callback;

@FunctionalInterface
public interface OnConnectedListener {
    void onConnected();
}
