// Stand-in for a reactive library's disposable marker (obfuscated, not served under this name); no members are called on it.
package reactive;

public interface Disposable<T> {
}
