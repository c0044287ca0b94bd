package app.ads

/** Defaults of the rate dialog: its dismiss callback when no caller sets one does nothing. */
object AppResources {
    @JvmField
    val DefaultRateCallback: () -> Unit = {}
}
