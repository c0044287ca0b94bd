/*
 * Reads the consent configuration from the loader's session holder, which must hold a
 * ConsentProvider.
 */
package app.ads4

class SettingsGetter(
    val loader: AdSdkContext
) : () -> Any? {
    override fun invoke(): ConsentManager {
        val consentProvider = loader.sessionHolder.value as ConsentProvider
        return consentProvider.getConfig()
    }
}
