/*
 * Bridges a reactive source to both a downstream Subscriber and a CompletableFuture.
 * SingleSubscriber.subscribe records the downstream and hands itself to the source's
 * subscribeActual, and the source then calls onSubscribe, onNext and a terminal signal on it.
 * Items pass straight to the downstream, while onSuccess, onComplete and onError each settle the
 * shared future at most once. Cancelling the future cancels the subscriber, and cancelling the
 * subscriber once it has an upstream cancels that upstream and the future.
 */
package mqtt.single;

import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import mqtt.signal.SignalValue;
import reactive.Publisher;
import reactive.Subscriber;
import reactive.Subscription;

public abstract class SingleSource<F, S> extends Publisher<F> {
    public static final class SingleSubscriber<F, S> extends Publisher<F> implements SuccessSubscriber<F, S>, Subscription {
        public final SingleSource<F, S> source;

        /**
         * Holds null before onSubscribe, the upstream subscription afterwards, and this subscriber
         * itself once cancelled.
         */
        public final AtomicReference<Subscription> subscription = new AtomicReference<>();

        public Subscriber downstream;

        public SingleSubscriber(SingleSource<F, S> source){
            this.source = source;
        }

        public final AtomicReference<CompletableFuture<S>> future = new AtomicReference<>(new CompletableFuture<S>(){
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // The reference is cleared first so that the cancel() call below finds no pending
                // future and does not cancel this future again.
                future.set(null);
                SingleSubscriber.this.cancel();
                return super.cancel(mayInterruptIfRunning);
            }
        });

        @Override
        public void onSubscribe(Subscription newSubscription) {
            // Only the first subscription is kept; a later one, or one arriving after cancel, is cancelled
            for(;;){
                if(subscription.compareAndSet(null, newSubscription)){
                    break;
                } else if(subscription.get() != null){
                    cancelSubscription(newSubscription);
                    break;
                }
            }
            downstream.onSubscribe(this);
        }

        @Override
        public void onSuccess(SignalValue signal) {
            // Taking the future with getAndSet(null) lets only the first terminal signal settle
            // it, so later onSuccess, onComplete or onError calls find null; onSuccess notifies
            // only the future, not the downstream.
            CompletableFuture<S> pending = future.getAndSet(null);
            if(pending != null){
                pending.complete((S) signal);
            }
        }

        @Override
        public void onNext(F value) {
            downstream.onNext(value);
        }

        @Override
        public void subscribe(Subscriber downstream) {
            // The downstream is stored before subscribeActual runs because the source may call
            // onSubscribe synchronously, and onSubscribe dereferences it.
            this.downstream = downstream;
            source.subscribeActual(this);
        }

        /**
         * Cancelling a pending future runs its override, which clears the reference and calls
         * cancel(); on the onSubscribe path this also cancels the subscription already stored.
         */
        public void cancelSubscription(Subscription current) {
            current.cancel();
            CompletableFuture<S> pending = future.getAndSet(null);
            if(pending != null){
                pending.cancel(false);
            }
        }

        @Override
        public void cancel() {
            // Storing this instance marks the subscriber as cancelled
            Subscription current = subscription.getAndSet(this);
            // When current is this, the subscriber was already cancelled and a repeat call does
            // nothing; when it is null, the later onSubscribe sees the marker and cancels its
            // upstream.
            if(current != null && current != this){
                cancelSubscription(current);
            }
        }

        @Override
        public void onComplete() {
            // Completion with no prior onSuccess fails the future with NoSuchElementException
            // before the downstream is told.
            CompletableFuture<S> pending = future.getAndSet(null);
            if(pending != null){
                pending.completeExceptionally(new NoSuchElementException());
            }
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            CompletableFuture<S> pending = future.getAndSet(null);
            if(pending != null){
                pending.completeExceptionally(t);
            }
            downstream.onError(t);
        }

        @Override
        public void request(long n) {
            Subscription current = subscription.get();
            // Once the subscriber is cancelled, requests are dropped instead of forwarded.
            if(current != this){
                current.request(n);
            }
        }
    }
    public abstract void subscribeActual(SuccessSubscriber s);
}
