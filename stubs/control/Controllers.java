// Stand-in for the lookup of a RemoteActionTarget's controller (R8-merged, absent from the tree): only reached through action.ActivityAction's selector 2, which the app never builds.
package control;

import remoteaction.RemoteActionTarget;

public final class Controllers {
    private Controllers() {}

    public interface Controller {
        void disconnect();

        void release();
    }

    private static final Controller NONE = new Controller() {
        @Override public void disconnect() {}

        @Override public void release() {}
    };

    public static Controller controllerOf(RemoteActionTarget target) {
        return NONE;
    }
}
