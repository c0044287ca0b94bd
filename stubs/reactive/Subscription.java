// Stand-in for a reactive-streams library's subscription (obfuscated, not served under this name).
package reactive;

public interface Subscription {
    void request(long n);

    void cancel();
}
