package app.ads4

/** A component that builds its tracking session on first use. */
interface SessionProvider {
    val session: Lazy<*>
}
