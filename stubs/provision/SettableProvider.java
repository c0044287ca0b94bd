// Stand-in for a dependency-injection library's provider that is filled once (a library internal served under no such name).
package provision;

import inject.DeferredValue;

public class SettableProvider {
    /** What delegate holds until the value is provided. */
    public static final Object EMPTY_DELEGATE = new Object();

    public Object delegate = EMPTY_DELEGATE;
    public DeferredValue.Callback pendingCallback;
}
