package app.ads4

/**
 * Builds a new AdWebView on each call; nothing is cached.
 */
internal object ContextToComponentMapper : (android.content.Context) -> AdWebView {
    override fun invoke(context : android.content.Context): AdWebView {
        return AdWebView(context)
    }
}
