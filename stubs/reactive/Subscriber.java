// Stand-in for a reactive-streams library's subscriber (obfuscated, not served under this name).
package reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T value);

    void onError(Throwable t);

    void onComplete();
}
