/*
 * Installs the security provider asynchronously for the owner's context, passes the owner as the
 * listener, and logs any thrown exception instead of rethrowing it.
 */
package app.ads4

import com.google.android.gms.security.ProviderInstaller

class ProviderInstallerAction(
    val owner: ProviderInstaller2
) : () -> Unit {
    override fun invoke() {
        try {
            ProviderInstaller.installIfNeededAsync(owner.context, owner)
        } catch (e: Exception) {
            Logger2.error("ProviderInstaller", e)
        }
    }
}
