// Stand-in for a reactive-streams library's publisher base (obfuscated, not served under this name).
package reactive;

public abstract class Publisher<T> {
    public abstract void subscribe(Subscriber downstream);
}
