/*
 * Single-method callback that receives one boolean; ListenerRunnable delivers its stored value
 * through it.
 */
package app.ads4;

public interface BooleanCallback {

    void accept(boolean z);
}
