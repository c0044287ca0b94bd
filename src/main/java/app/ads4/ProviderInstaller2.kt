package app.ads4

import android.content.Context
import android.content.Intent
import com.google.android.gms.security.ProviderInstaller

/** Installs the up-to-date security provider through Play services on the task runner; the outcome is logged. */
class ProviderInstaller2(val context: Context, val taskRunner: Scheduler) : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() = Logger2.debug("Security provider installed")

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) =
        Logger2.debug("Security provider install failed: $errorCode")
}
