package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;

import java.util.Objects;

/** Permission checks that also take app-ops into account. */
public final class PermissionChecker {

  /**
   * Determine whether this app has been granted a particular <em>permission</em>, including the
   * app-op that belongs to it, if there is one.
   *
   * @param context The context to use
   * @param permission The name of the permission being checked.
   * @return {@link PackageManager#PERMISSION_GRANTED} if the permission has been granted,
   *         {@link PackageManager#PERMISSION_DENIED} if it has not, or -2 if its app-op is denied.
   */
  public static int checkAppPermission(
          @NonNull Context context,
          @NonNull String permission)
  {
    // Check if the app is granted the permission via the regular mechanism, first.
    final int pid = Process.myPid();
    // uid is always this process's uid, so the self check below depends only on whether
    // packageName still matches the context's package.
    final int uid = Process.myUid();
    String packageName = context.getPackageName();
    // Only an explicit denial returns early; any other result goes on to the app-op check.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
      return PackageManager.PERMISSION_DENIED;
    }

    // Not every permission has an associated app-op.
    String appOp = AppOpsManagerCompat.permissionToOp(permission);
    // A permission with no app-op is granted on the regular check alone.
    if (appOp == null) {
      return PackageManager.PERMISSION_GRANTED;
    }

    // Without a package name, fall back to the first package of this uid.
    if (packageName == null) {
      final PackageManager packageManager = context.getPackageManager();
      String[] packageNames = packageManager.getPackagesForUid(uid);
      // A null or empty package list for this uid counts as denied.
      if (packageNames != null && packageNames.length > 0) {
        packageName = packageNames[0];
      } else {
        return PackageManager.PERMISSION_DENIED;
      }
    }

    // When this app checks for itself, the op is checked directly; otherwise it is noted as a proxy op.
    boolean selfProxy = Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName);

    // selfProxy is false only when packageName came from the uid fallback and differs from the
    // context's.
    final int mode = selfProxy
            ? AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, appOp, packageName)
            : AppOpsManagerCompat.noteProxyOpNoThrow(context, appOp, packageName);
    // Every mode other than MODE_ALLOWED maps to -2.
    return mode == AppOpsManagerCompat.MODE_ALLOWED
            ? PackageManager.PERMISSION_GRANTED
            : -2; // denied by the app-op
  }

}
