// Stand-in for a media library's listener set (R8-merged into action.MultiTypeHandler, absent from the tree): only its event interface is used.
package mediautil;

public final class ListenerGroup {
    private ListenerGroup() {}

    public interface Event {
        void invoke(Object listener);
    }
}
