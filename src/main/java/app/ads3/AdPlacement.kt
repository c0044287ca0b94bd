package app.ads3

/**
 * The screens an ad slot stands on. Where a screen shows no native ad view, navigateToOnboarding
 * still makes its placement the native-ad tracker's current one.
 */
object AdPlacement {
    enum class Screen { ONBOARDING }

    fun navigateToOnboarding(screen: Screen) {
        NativeAdTracker.setPlacement(NativeAdTracker.AdPlacement.valueOf(screen.name))
    }
}
