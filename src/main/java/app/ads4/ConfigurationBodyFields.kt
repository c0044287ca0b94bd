/*
 * Holds a configuration variant, the web view enabled flag and the web view version.
 */
package app.ads4

data class ConfigurationBodyFields(
        val configVariant: String?,
        val webViewEnabled: Boolean,
        val webViewVersion: String
)
