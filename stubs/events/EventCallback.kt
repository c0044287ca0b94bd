// Stand-in for an analytics SDK's feature-check callback (obfuscated, not served under this name): told whether a feature is enabled.
package events

interface EventCallback {
    fun OooO(enabled: Boolean)
}
