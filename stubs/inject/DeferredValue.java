// Stand-in for a dependency-injection library's value that arrives later (a library internal served under no such name).
package inject;

public interface DeferredValue {
    interface Callback {
        void onAvailable(ValueSource source);
    }
}
