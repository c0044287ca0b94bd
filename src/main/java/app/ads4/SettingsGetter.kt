package app.ads4

internal class SettingsGetter(
    val loader: SdkComponents
) : () -> Any? {
    override fun invoke(): ConsentConfig {
        // Throws ClassCastException if sessionHolder holds no ConsentProvider.
        val consentProvider = loader.sessionHolder.value as ConsentProvider
        return consentProvider.getConfig()
    }
}
