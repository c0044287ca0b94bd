package app.ads4

/** The tracking component: it hands out the SDK's one event tracker. */
interface ArgsProvider {
    fun getTracker(): SessionFilter
}
