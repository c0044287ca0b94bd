package remote.command;

/** The annotation data that a RemoteCommandSpec describes itself by. */
public interface CommandInfo {
}
