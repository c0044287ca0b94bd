// Stand-in for an analytics SDK's integrity feature (obfuscated, not served under this name): the switch the app turns on and its start; with no analytics SDK nothing is checked.
package integrity

class FeatureModule {
    @Volatile var initialized: Boolean = false

    fun initialize() {
        initialized = true
    }

    companion object {
        @JvmField val INSTANCE: FeatureModule = FeatureModule()
        @JvmField var enabled: Boolean = false
    }
}
