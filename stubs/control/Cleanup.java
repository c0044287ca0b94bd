// Stand-in for the final cleanup of a RemoteActionTarget (R8-merged, absent from the tree): only reached through action.ActivityAction's selector 2, which the app never builds.
package control;

import remoteaction.RemoteActionTarget;

public final class Cleanup {
    private Cleanup() {}

    public static void cleanup(RemoteActionTarget target) {}
}
