// Stand-in for an analytics SDK's monitored-feature switch (R8-merged into action.MultiTypeHandler, absent from the tree): turned on when the SDK reports the feature enabled.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureFlags {
    private FeatureFlags() {}

    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
