package app.host

/** A screen whose controller shows a loading state (PulseAnimatorListener's second kind ends it). */
interface Host {
    val controller: Controller

    interface Controller {
        fun setLoading(loading: Boolean)
    }
}
