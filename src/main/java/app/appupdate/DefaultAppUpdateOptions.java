package app.appupdate;

/**
 * A fixed options value with update type 0 that is not immediate. Any AppUpdateOptions reporting
 * that same pair compares equal to it.
 */
public final class DefaultAppUpdateOptions extends AppUpdateOptions {


    @Override
    public final int getAppUpdateType() {
        return 0;
    }

    @Override
    public final boolean isImmediate() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AppUpdateOptions) {
                AppUpdateOptions options = (AppUpdateOptions) obj;
                // Equality compares only the two getter results, not the class, so a different
                // AppUpdateOptions subclass with type 0 that is not immediate is equal.
                if (options.getAppUpdateType() == 0 && !options.isImmediate()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Every instance has identical state, so one constant hash keeps equal instances' hashes
        // equal.
        return -721381028;
    }

    @Override
    public final String toString() {
        return "AppUpdateOptions{appUpdateType=0, allowAssetPackDeletion=false}";
    }
}
