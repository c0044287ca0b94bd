// Stand-in for a listener type that action.MultiTypeHandler's events are sent to (R8-merged, absent from the tree).
package handlers;

public final class ActionHolder {
    private ActionHolder() {}
}
