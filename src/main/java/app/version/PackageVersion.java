/*
 * Returns a package's version code as a long, read from its PackageInfo.
 */
package app.version;

import android.content.pm.PackageInfo;

public final class PackageVersion {

  public static long getVersionCode(PackageInfo pkgInfo) {
    return pkgInfo.getLongVersionCode();
  }
}
