package app.ads4;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsProvider {
    /**
     * Gets the [PackageInfoFlags][android.content.pm.PackageManager.PackageInfoFlags] that we need to retrieve
     * information about a package.
     */
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero asks for no optional flags. PackageInfoFlags needs API 33 or later.
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
