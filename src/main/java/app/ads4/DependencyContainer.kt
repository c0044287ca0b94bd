package app.ads4

/** The SDK's one dependency container: its context builds each component on first use. */
object DependencyContainer {
    @JvmField
    val sdkContext = AdSdkContext()
}
