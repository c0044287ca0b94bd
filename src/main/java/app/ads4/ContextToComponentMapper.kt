package app.ads4

/**
 * Builds a new Dispatcher2 on each call; nothing is cached.
 */
internal object ContextToComponentMapper : (android.content.Context) -> Dispatcher2 {
    override fun invoke(context : android.content.Context): Dispatcher2 {
        return Dispatcher2(context)
    }
}
