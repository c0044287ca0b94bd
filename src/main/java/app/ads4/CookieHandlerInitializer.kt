/*
 * Installs a new CookieManager as the JVM-wide default CookieHandler, accepting cookies only from
 * the original server.
 */
package app.ads4

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

object CookieHandlerInitializer : () -> Unit {
    override fun invoke() {
        CookieHandler.setDefault(CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        })
    }
}
