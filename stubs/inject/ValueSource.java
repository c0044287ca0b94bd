// Stand-in for a dependency-injection library's value source (a library internal served under no such name).
package inject;

public interface ValueSource {
    Object get();
}
