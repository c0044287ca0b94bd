package ads.data;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The changed-flags step of the app's hand-written composable calls: the flags a composable
 * passes on when it calls another, under each name its callers use.
 */
public final class AdDataSource {

    private AdDataSource() {}

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int flow(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int toValue(int flags) {
        return updateChangedFlags(flags);
    }
}
