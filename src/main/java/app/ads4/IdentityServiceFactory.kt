package app.ads4

import android.content.Context

/**
 * Used wherever a Context-to-AdWebView function is expected; every call builds a new
 * AdWebView.
 */
internal object IdentityServiceFactory : Function1<Context, AdWebView> {
    override fun invoke(context: Context): AdWebView =
        AdWebView(context)
}
