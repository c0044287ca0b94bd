/*
 * Declares a command description with its CommandInfo, name, key matching and string form.
 */
package remote.command;

public interface RemoteCommandSpec {
    CommandInfo getAnnotationInfo();

    boolean matchesKey(String key);

    String getName();

    @Override
    String toString();
}
