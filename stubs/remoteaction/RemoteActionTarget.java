// Stand-in for a remote-control target merged into action.ActivityAction's selector 2 by R8 (absent from the tree): its pending state is cleared before its controller is disconnected and released.
package remoteaction;

public final class RemoteActionTarget {
    private RemoteActionTarget() {}

    public Object pendingState;
}
