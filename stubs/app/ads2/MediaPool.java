// Stand-in for an ad SDK pool of media resources (R8-merged, absent from the tree): a holder's resource is released when it leaves the pool.
package app.ads2;

import adapters.Releasable;

public final class MediaPool {
    private MediaPool() {}

    public static final class Holder {
        public final Releasable resource;

        private Holder(Releasable resource) {
            this.resource = resource;
        }
    }
}
