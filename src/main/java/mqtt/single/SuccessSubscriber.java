/*
 * Subscriber that is also Disposable and accepts a SignalValue through onSuccess in addition to
 * the usual stream signals.
 */
package mqtt.single;

import mqtt.signal.SignalValue;
import reactive.Disposable;
import reactive.Subscriber;

public interface SuccessSubscriber<F, S> extends Subscriber<F>, Disposable<Object> {
    void onSuccess(SignalValue signal);
}
